// Stand-in for the host app that loads modules: it drives a module by name with plain values,
// as a JS bridge would, records the events that its views send, and draws views to PNG with Skia.
package expo.modules.kotlin.host

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.modules.ClassDefinition
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ViewDefinition
import expo.modules.kotlin.modules.kType
import expo.modules.kotlin.types.Convert
import expo.modules.kotlin.views.ComposeFunctionHolder
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ExpoComposeView
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.jetbrains.skia.EncodedImageFormat
import java.io.File
import java.util.IdentityHashMap
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties

/** An event that a view sent: its name and the payload as the host sees it. */
data class HostEvent(val view: View, val name: String, val payload: Any?)

class ModuleHost(val module: Module, context: Context?, activity: Activity? = null) {
  val appContext = AppContext(context, activity)
  val events = mutableListOf<HostEvent>()
  private val viewDefinitions = IdentityHashMap<View, ViewDefinition>()

  init {
    module.appContext = appContext
  }

  val definition = module.definition()

  @Suppress("UNCHECKED_CAST")
  fun constant(name: String): Any? = (definition.constants.getValue(name) as () -> Any?)()

  fun call(name: String, vararg args: Any?): Any? = definition.functions.getValue(name).call(args)

  /** Creates a shared object of a class that the module defines. */
  fun construct(className: String, vararg args: Any?): Any =
    definition.classes.getValue(className).constructor!!.call(args)!!

  fun getProperty(target: Any, name: String): Any? =
    classOf(target).properties.getValue(name).getter.call(arrayOf(target))

  fun setProperty(target: Any, name: String, value: Any?): Any? =
    classOf(target).properties.getValue(name).setter!!.call(arrayOf(target, value))

  fun callMethod(target: Any, name: String, vararg args: Any?): Any? =
    classOf(target).functions.getValue(name).call(arrayOf(target, *args))

  private fun classOf(target: Any): ClassDefinition =
    definition.classes.values.first { (it.ownerType.kType().classifier as KClass<*>).isInstance(target) }

  fun createView(name: String, props: Map<String, Any?> = emptyMap()): ExpoComposeView<*> {
    val viewDefinition = definition.views.getValue(name)
    val view = viewDefinition.create(appContext.reactContext!!, appContext)
    viewDefinitions[view] = viewDefinition
    view.eventSink = { source, event, payload -> events += HostEvent(source, event, Convert.toHost(payload)) }
    updateProps(view, props)
    return view
  }

  /** Applies one batch of props, then tells the view that the batch is over. */
  @Suppress("UNCHECKED_CAST")
  fun updateProps(view: ExpoComposeView<*>, props: Map<String, Any?>) {
    if (view is ComposeFunctionHolder<*>) {
      val holder = view as ComposeFunctionHolder<ComposeProps>
      holder.propsState.value = Convert.withProps(holder.propsState.value, props)
    } else {
      val target = view.props
      if (target != null) {
        props.forEach { (key, value) ->
          Convert.setProperty(target, target::class.memberProperties.first { it.name == key }, value)
        }
      }
    }
    viewDefinitions.getValue(view).onViewDidUpdateProps?.invoke(view)
  }

  fun addChild(parent: ViewGroup, child: View, index: Int = -1) = parent.addView(child, index)

  fun removeChild(parent: ViewGroup, child: View) = parent.removeView(child)

  /** Calls an async function that the view serves now; it runs in a coroutine on the main looper. */
  fun callViewFunction(view: ExpoComposeView<*>, name: String, vararg args: Any?): Deferred<Any?> {
    val types = viewDefinitions.getValue(view).scope.asyncFunctions.getValue(name)
    val converted = Array(args.size) { i -> types.getOrNull(i + 1)?.convert(args[i]) ?: args[i] }
    val handler = view.functionHandlers[name] ?: throw IllegalStateException("$name is not served by the view now")
    return appContext.mainQueue.async { handler(converted) }
  }
}

/** Draws [content] with Skia to a PNG file, after letting effects and animations settle. */
fun renderPng(file: File, width: Int, height: Int, content: @Composable () -> Unit) {
  val scene = ImageComposeScene(width, height, Density(1f), content = content)
  try {
    scene.render(0)
    val image = scene.render(2_000_000_000)
    file.parentFile?.mkdirs()
    file.writeBytes(image.encodeToData(EncodedImageFormat.PNG)!!.bytes)
  } finally {
    scene.close()
  }
}
