// Stand-in for the host framework: the views, props, event and async-function handles that modules use.
package expo.modules.kotlin.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.types.AnyType
import kotlin.reflect.KProperty

interface ComposeProps

annotation class OptimizedComposeProps

/** Names an event of a view; the payload goes to the host through [FunctionalComposableScope.invoke]. */
class EventHandle<out T>(val name: String, val coalescingKey: ((Nothing) -> Any?)? = null) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): EventHandle<T> = this
}

/** Names an async function of a view taking one argument. */
class AsyncFunctionHandle<T>(val name: String) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): AsyncFunctionHandle<T> = this
}

/** Names an async function of a view taking two arguments. */
class AsyncFunctionHandle2<A, B>(val name: String) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): AsyncFunctionHandle2<A, B> = this
}

/** What a view definition's block declares: its events and async functions. */
open class ComposeViewBuilderScope {
  val eventNames: MutableList<String> = mutableListOf()
  val asyncFunctions: MutableMap<String, Array<AnyType>> = linkedMapOf()

  /** [types] are the function's argument types; the first is the view itself. */
  fun registerAsyncFunctionWithArgs(name: String, types: Array<AnyType>) {
    asyncFunctions[name] = types
  }
}

/** A view drawn by Compose; its children that are ExpoComposeViews are drawn by [Children]. */
abstract class ExpoComposeView<P : ComposeProps>(
  context: Context,
  val appContext: AppContext,
) : FrameLayout(context) {
  open val props: P? = null

  /** The async functions that the view serves now, by name. */
  val functionHandlers: MutableMap<String, suspend (Array<out Any?>) -> Any?> = mutableMapOf()

  internal var eventSink: ((View, String, Any?) -> Unit)? = null

  private val childrenVersion = mutableIntStateOf(0)

  /** The child ExpoComposeViews in order; read in composition, it redraws when children change. */
  val composeChildren: List<ExpoComposeView<*>>
    get() {
      childrenVersion.intValue
      return (0 until childCount).mapNotNull { getChildAt(it) as? ExpoComposeView<*> }
    }

  @Composable
  abstract fun Content()

  @Composable
  fun Children() {
    composeChildren.forEach { child -> key(child) { child.Content() } }
  }

  override fun onViewAdded(child: View?) {
    super.onViewAdded(child)
    childrenVersion.intValue++
  }

  override fun onViewRemoved(child: View?) {
    super.onViewRemoved(child)
    childrenVersion.intValue++
  }

  fun dispatchEvent(name: String, payload: Any?) {
    eventSink?.invoke(this, name, payload)
  }
}

/** A view whose body is a composable function of its props; new props replace the props object. */
class ComposeFunctionHolder<P : ComposeProps>(
  context: Context,
  appContext: AppContext,
  val name: String,
  private val content: @Composable FunctionalComposableScope.(P) -> Unit,
  initialProps: P,
) : ExpoComposeView<P>(context, appContext) {
  val propsState = mutableStateOf(initialProps)
  override val props: P get() = propsState.value
  private val scope = FunctionalComposableScope(this)

  @Composable
  override fun Content() {
    scope.content(propsState.value)
  }
}

class FunctionalComposableScope(val view: ComposeFunctionHolder<*>) {
  /** Sends an event of the view to the host. */
  operator fun <T> invoke(handle: EventHandle<T>, payload: T) {
    view.dispatchEvent(handle.name, payload)
  }
}
