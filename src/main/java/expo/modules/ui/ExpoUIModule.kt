/*
 * Declares the ExpoUI module: constants, a getMaterialColors function, an ObservableState class,
 * classic views and Compose views. In each ComposeView block, property delegates and asyncFunction
 * first record event and function names on the builder scope. The handles they return then go to a
 * Content lambda that renders the component. The companion helpers read the delegated value back
 * out of a handle.
 */
package expo.modules.ui

import androidx.compose.runtime.remember
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.types.AnyType
import expo.modules.kotlin.types.descriptors.toTypeDescriptor
import expo.modules.kotlin.views.AsyncFunctionHandle
import expo.modules.kotlin.views.ComposeViewBuilderScope
import expo.modules.kotlin.views.EventHandle
import expo.modules.ui.button.ButtonContent
import expo.modules.ui.button.ButtonProps
import expo.modules.ui.icon.IconView
import expo.modules.ui.image.ImageView
import expo.modules.ui.menu.DropdownMenuItemContent
import expo.modules.ui.menu.DropdownMenuItemProps
import expo.modules.ui.menu.ExposedDropdownMenuBoxProps
import expo.modules.ui.menu.ExposedDropdownMenuProps
import expo.modules.ui.textfield.BasicTextFieldContent
import expo.modules.ui.textfield.InnerTextFieldView
import expo.modules.ui.textfield.PlaceholderView
import expo.modules.ui.textfield.TextFieldContent
import expo.modules.ui.textfield.TextFieldProps
import kotlin.reflect.KType

/** The module that the host loads: Material 3 components, colours and shared state. */
class ExpoUIModule : Module() {
  override fun definition() = ModuleDefinition {
    // The module is registered under this name.
    Name("ExpoUI")

    // Each constant's value comes from a provider object rather than a literal.
    Constant("isDynamicColorSupported", DynamicColorSupportedProvider)
    Constant("switchIconSize", SwitchIconSizeProvider)
    Constant("toggleButtonIconSize", ToggleButtonIconSizeProvider)
    Constant("toggleButtonIconSpacing", ToggleButtonIconSpacingProvider)

    // getMaterialColors takes one argument, described by MaterialColorsOptionsKType. Its function
    // object is given the module itself.
    Function("getMaterialColors", arrayOf(MaterialColorsOptionsKType), MaterialColorsTokenMapFunction(this@ExpoUIModule))

    // The constructor, the value property, setOnChange and isObservableState are all attached to
    // one class type.
    Class("ObservableState", ObservableStateKType) {
      Constructor(arrayOf(ObservableStateConstructorArgKType), ObservableStateConstructor())
      // The getter is given one type entry and the setter two. Of the two, only the setter
      // receives the module.
      Property(
        "value",
        arrayOf(ObservableStateValueGetterKType), ObservableStateValueGetter(),
        arrayOf(ObservableStateValueSetterKType, ObservableStateValueSetterArgKType), ObservableStateValueSetter(this@ExpoUIModule),
      )
      // setOnChange is described by two type entries, the class type followed by its argument.
      Function("setOnChange", arrayOf(ObservableStateSetOnChangeKType, ObservableStateSetOnChangeArgKType), ObservableStateSetOnChange())
      Property("isObservableState", arrayOf(ObservableStateKType), IsObservableStateGetter())
    }

    // HostView also gets a handler that runs after its props update.
    View(HostView::class, HostViewKType) {
      OnViewDidUpdateProps(HostViewDidUpdatePropsHandler())
    }
    // These views are registered with only a class and a type, with no extra definition.
    View(SlotView::class, SlotViewKType)
    // RNHostView is the one view here given an explicit name.
    View(RNHostView::class, RNHostViewKType, "RNHostView")
    View(LazyColumnView::class, LazyColumnViewKType)
    View(LazyRowView::class, LazyRowViewKType)
    View(PlainTooltipView::class, PlainTooltipViewKType)
    View(RichTooltipView::class, RichTooltipViewKType)
    View(SnackbarView::class, SnackbarViewKType) {
      // The variable is never read. Delegating it is what registers "showSnackbar" as an async
      // function with a function holder and a SnackbarShowOptions argument.
      @Suppress("UNUSED_VARIABLE")
      val showSnackbar by AsyncFunctionWithSnackbarShowOptionsDelegate<Any?, Any?>(this)
    }
    View(IconView::class, IconViewKType)
    View(ImageView::class, ImageViewKType)
    View(InnerTextFieldView::class, InnerTextFieldViewKType)
    View(PlaceholderView::class, PlaceholderViewKType)

    ComposeView("AlertDialog", AlertDialogProps::class) {
      // The event name is taken from the property name, so renaming this variable also renames the
      // event the host listens for.
      val onDismissRequest by EventDelegate<Unit, Unit>(this, null)
      // The content lambda is built once per view definition, outside Content, and reused on each
      // render.
      val content = AlertDialogContentLambda(onDismissRequest)
      Content { props -> content(this, props) }
    }
    ComposeView("AssistChip", AssistChipProps::class) {
      // Because the property is named onNativeClick, that is the event name the host sees.
      val onNativeClick by AssistChipClickEventDelegate<ChipPressedEvent, ChipPressedEvent>(this, null)
      val content = AssistChipContentLambda(onNativeClick)
      Content { props -> content(this, props) }
    }
    ComposeView("FilterChip", FilterChipProps::class) {
      val onNativeClick by FilterChipClickEventDelegate<ChipPressedEvent, ChipPressedEvent>(this, null)
      // Keying remember on the scope and the handle keeps one ChipPressedHandler while they stay
      // the same, instead of building a new handler on each recomposition.
      Content { props ->
        FilterChipContent(this, props, remember(this, onNativeClick) { ChipPressedHandler(this, onNativeClick) })
      }
    }
    // Card, Divider, ListItem and the progress indicator register no events or functions and only
    // render their props.
    ComposeView("Card", CardProps::class) {
      Content { props -> CardLambda(this, props) }
    }
    ComposeView("Divider", DividerProps::class) {
      Content { props -> DividerLambda(this, props) }
    }
    ComposeView("ListItem", ListItemProps::class) {
      Content { props -> ListItemLambda(this, props) }
    }
    ComposeView("CircularWavyProgressIndicator", CircularWavyProgressIndicatorProps::class) {
      Content { props -> CircularWavyProgressIndicatorLambda(this, props) }
    }

    ComposeView("HorizontalPager", HorizontalPagerProps::class) {
      // Each pager event uses a null coalescing key, so the Unit key type goes unused.
      val onCurrentPageChange by CurrentPageChangeEventDelegate<HorizontalPagerCurrentPageChangeEvent, Unit>(this, null)
      val onSettledPageChange by SettledPageChangeEventDelegate<HorizontalPagerSettledPageChangeEvent, Unit>(this, null)
      val onPageScroll by PageScrollEventDelegate<HorizontalPagerPageScrollEvent, Unit>(this, null)
      val onScrollInProgressChange by ScrollInProgressChangeEventDelegate<HorizontalPagerScrollInProgressChangeEvent, Unit>(this, null)
      val onDragInteraction by DragInteractionEventDelegate<HorizontalPagerDragInteractionEvent, Unit>(this, null)
      // The two functions each take a function holder and then one Int page, as asyncFunction with
      // FirstIntKType registers them. The pager later serves them by these names.
      val content = HorizontalPagerContentLambda(
        onCurrentPageChange, onSettledPageChange, onPageScroll, onScrollInProgressChange, onDragInteraction,
        asyncFunction("animateScrollToPage", FirstIntKType),
        asyncFunction("scrollToPage", FirstIntKType),
      )
      Content { props -> content(this, props) }
    }

    ComposeView("ExposedDropdownMenuBox", ExposedDropdownMenuBoxProps::class) {
      // The payload carries one Boolean and is sent as { value }.
      val onExpandedChange by ExpandedChangeEventDelegate<GenericEventPayload1<Boolean>, Unit>(this, null)
      Content { props -> ExposedDropdownMenuBoxContentLambda(this, props, onExpandedChange) }
    }
    ComposeView("ExposedDropdownMenu", ExposedDropdownMenuProps::class) {
      val onDismissRequest by DismissRequestEventDelegate<Unit, Unit>(this, null)
      Content { props -> ExposedDropdownMenuContentLambda(this, props, onDismissRequest) }
    }
    ComposeView("DropdownMenuItem", DropdownMenuItemProps::class) {
      val onClick by EventDelegate<Unit, Unit>(this, null)
      // DropdownMenuItemContent, like the contents below, gets props and the handle but not the
      // scope.
      Content { props -> DropdownMenuItemContent(props, onClick) }
    }

    ComposeView("Button", ButtonProps::class) {
      val onClick by EventDelegate<Unit, Unit>(this, null)
      Content { props -> ButtonContent(props, onClick) }
    }
    ComposeView("NavigationBarItem", NavigationBarItemProps::class) {
      val onClick by EventDelegate<Unit, Unit>(this, null)
      Content { props -> NavigationBarItemContent(props, onClick) }
    }
    ComposeView("Switch", SwitchProps::class) {
      // Switch and ToggleButton both report CheckedChangeEvent through an event named
      // onCheckedChange.
      val onCheckedChange by EventDelegate<CheckedChangeEvent, Unit>(this, null)
      Content { props -> SwitchContent(props, onCheckedChange) }
    }
    ComposeView("ToggleButton", ToggleButtonProps::class) {
      val onCheckedChange by EventDelegate<CheckedChangeEvent, Unit>(this, null)
      Content { props -> ToggleButtonContent(props, onCheckedChange) }
    }

    ComposeView("TextField", TextFieldProps::class) {
      val onValueChange by ValueChangeEventDelegate<GenericEventPayload1<String>, Unit>(this, null)
      // setText is registered through the one-argument delegate and setSelection through the
      // two-argument one. Focus, blur and clear take only the function holder.
      val setText by AsyncFunctionWith1ArgDelegate<Any?, Any?>(this)
      val setSelection by AsyncFunctionWith2ArgsDelegate<Any?, Any?>(this)
      val focus = asyncFunction<Unit>("focus")
      val blur = asyncFunction<Unit>("blur")
      val clear = asyncFunction<Unit>("clear")
      Content { props -> TextFieldContent(props, onValueChange, setText, setSelection, focus, blur, clear) }
    }
    // This view shares TextFieldProps and the same event and functions with TextField, and differs
    // only in its content function.
    ComposeView("BasicTextField", TextFieldProps::class) {
      val onValueChange by ValueChangeEventDelegate<GenericEventPayload1<String>, Unit>(this, null)
      val setText by AsyncFunctionWith1ArgDelegate<Any?, Any?>(this)
      val setSelection by AsyncFunctionWith2ArgsDelegate<Any?, Any?>(this)
      val focus = asyncFunction<Unit>("focus")
      val blur = asyncFunction<Unit>("blur")
      val clear = asyncFunction<Unit>("clear")
      Content { props -> BasicTextFieldContent(props, onValueChange, setText, setSelection, focus, blur, clear) }
    }
  }

  /** Registers a view function that takes the view and then [argTypes], and names its handle. */
  private fun <T> ComposeViewBuilderScope.asyncFunction(name: String, vararg argTypes: () -> KType): AsyncFunctionHandle<T> {
    // The holder type always comes first, so asyncFunction("scrollToPage", FirstIntKType)
    // registers the types (holder, Int).
    val types = arrayOf(ComposeFunctionHolderKType, *argTypes)
    // Each supplier is invoked once per registration to build its descriptor, with a null second
    // argument to AnyType.
    registerAsyncFunctionWithArgs(name, types.map { AnyType(it().toTypeDescriptor(), null) }.toTypedArray())
    // The handle carries only the name. The code serving the call looks it up by that name in the
    // view's function handlers.
    return AsyncFunctionHandle(name)
  }

  companion object {
    // Each returns the handle's delegated value, which the content lambdas send events or serve
    // functions through.
    fun alertDialogOnDismissRequest(handle: EventHandle<Unit>): EventHandle<Unit> {
      // Declaring with by makes the handle its own property delegate, so reading value goes
      // through the handle's getValue operator.
      val value by handle
      return value
    }

    fun assistChipOnNativeClick(handle: EventHandle<ChipPressedEvent>): EventHandle<ChipPressedEvent> {
      val value by handle
      return value
    }

    fun filterChipOnNativeClick(handle: EventHandle<ChipPressedEvent>): EventHandle<ChipPressedEvent> {
      val value by handle
      return value
    }

    /**
     * This uses the same pattern for async-function handles. The Int type argument matches the
     * single page argument registered for the pager's functions.
     */
    fun horizontalPagerAnimateScrollToPage(handle: AsyncFunctionHandle<Int>): AsyncFunctionHandle<Int> {
      val value by handle
      return value
    }

    fun horizontalPagerScrollToPage(handle: AsyncFunctionHandle<Int>): AsyncFunctionHandle<Int> {
      val value by handle
      return value
    }
  }
}
