package expo.modules.ui.textfield

import android.content.Context
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.AsyncFunctionHandle
import expo.modules.kotlin.views.AsyncFunctionHandle2
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.ExpoComposeView
import expo.modules.kotlin.views.FunctionalComposableScope
import expo.modules.ui.GenericEventPayload1

/** The parts of a BasicTextField's decoration take no props. */
class TextFieldPartProps : ComposeProps

// What the decoration's parts read from the enclosing BasicTextField.
private val LocalInnerTextField = compositionLocalOf<(@Composable () -> Unit)?> { null }
private val LocalTextFieldIsEmpty = compositionLocalOf { false }

/**
 * A foundation BasicTextField decorated by the view's children: an [InnerTextFieldView] child
 * stands where the editable text goes, a [PlaceholderView] child shows while the text is empty.
 */
@Composable
fun FunctionalComposableScope.BasicTextFieldContent(
  props: TextFieldProps,
  onValueChange: EventHandle<GenericEventPayload1<String>>,
  setText: AsyncFunctionHandle<String>,
  setSelection: AsyncFunctionHandle2<Int, Int>,
  focus: AsyncFunctionHandle<Unit>,
  blur: AsyncFunctionHandle<Unit>,
  clear: AsyncFunctionHandle<Unit>,
) {
  TextFieldCore(this, props.defaultValue, props.modifiers, onValueChange, setText, setSelection, focus, blur, clear) { value, onChange, modifier ->
    BasicTextField(
      value = value,
      onValueChange = onChange,
      modifier = modifier,
      enabled = props.enabled,
      singleLine = props.singleLine,
      decorationBox = { innerTextField ->
        CompositionLocalProvider(
          LocalInnerTextField provides innerTextField,
          LocalTextFieldIsEmpty provides value.text.isEmpty(),
        ) {
          view.Children()
        }
      },
    )
  }
}

/** Where a BasicTextField's editable text goes, among its decoration. */
class InnerTextFieldView(context: Context, appContext: AppContext) : ExpoComposeView<TextFieldPartProps>(context, appContext) {
  override val props = TextFieldPartProps()

  @Composable
  override fun Content() {
    LocalInnerTextField.current?.invoke()
  }
}

/** Draws its children while the enclosing BasicTextField's text is empty. */
class PlaceholderView(context: Context, appContext: AppContext) : ExpoComposeView<TextFieldPartProps>(context, appContext) {
  override val props = TextFieldPartProps()

  @Composable
  override fun Content() {
    if (LocalTextFieldIsEmpty.current) {
      Children()
    }
  }
}
