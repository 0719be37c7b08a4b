// Stand-in for the host framework: the module base class and the definition DSL.
package expo.modules.kotlin.modules

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.types.Convert
import expo.modules.kotlin.views.ComposeFunctionHolder
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ComposeViewBuilderScope
import expo.modules.kotlin.views.ExpoComposeView
import expo.modules.kotlin.views.FunctionalComposableScope
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.createInstance

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData

  @Suppress("FunctionName")
  fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
    ModuleDefinitionBuilder().apply(block).build()
}

// Providers and bodies are taken as `Function`, so that classes implementing either the Kotlin
// function type or kotlin.jvm.functions.FunctionN fit.
typealias KTypeProvider = Function<KType>
typealias Body = Function<Any?>

@Suppress("UNCHECKED_CAST")
internal fun KTypeProvider.kType(): KType = (this as () -> KType)()

/** A function body with its argument types; the host's plain arguments are converted to them. */
@Suppress("UNCHECKED_CAST")
class FunctionDefinition(
  private val argTypes: Array<out KTypeProvider>,
  private val body: Body,
) {
  // Arguments are matched by position and converted to their declared types: a missing argument
  // becomes null and any extra ones are dropped. In this stub no count is checked, unlike the Expo
  // modules runtime, which rejects a call whose argument count does not fit the function.
  fun call(args: Array<out Any?>): Any? =
    (body as (Array<Any?>) -> Any?)(Array(argTypes.size) { Convert.value(args.getOrNull(it), argTypes[it].kType()) })
}

class PropertyDefinition(val getter: FunctionDefinition, val setter: FunctionDefinition?)

class ClassDefinition(
  val name: String,
  val ownerType: KTypeProvider,
  val constructor: FunctionDefinition?,
  val properties: Map<String, PropertyDefinition>,
  val functions: Map<String, FunctionDefinition>,
)

class ViewDefinition(
  val name: String,
  val scope: ComposeViewBuilderScope,
  val onViewDidUpdateProps: ((View) -> Unit)?,
  val create: (Context, AppContext) -> ExpoComposeView<*>,
)

class ModuleDefinitionData(
  val name: String,
  val constants: Map<String, Body>,
  val functions: Map<String, FunctionDefinition>,
  val classes: Map<String, ClassDefinition>,
  val views: Map<String, ViewDefinition>,
)

@Suppress("FunctionName")
class ModuleDefinitionBuilder {
  private var name = ""
  private val constants = linkedMapOf<String, Body>()
  private val functions = linkedMapOf<String, FunctionDefinition>()
  private val classes = linkedMapOf<String, ClassDefinition>()
  private val views = linkedMapOf<String, ViewDefinition>()

  fun Name(name: String) {
    this.name = name
  }

  fun Constant(name: String, provider: Body) {
    constants[name] = provider
  }

  fun Function(name: String, argTypes: Array<out KTypeProvider>, body: Body) {
    functions[name] = FunctionDefinition(argTypes, body)
  }

  fun Class(name: String, ownerType: KTypeProvider, block: ClassBuilder.() -> Unit) {
    classes[name] = ClassBuilder().apply(block).build(name, ownerType)
  }

  /** A class-based view, created with (Context, AppContext); its host name drops the "View" suffix. */
  fun <T : ExpoComposeView<*>> View(
    viewClass: KClass<T>,
    type: KTypeProvider,
    name: String = viewClass.simpleName!!.removeSuffix("View"),
    block: ViewBuilder.() -> Unit = {},
  ) {
    val builder = ViewBuilder().apply(block)
    val constructor = viewClass.constructors.first { it.parameters.size == 2 }
    views[name] = ViewDefinition(name, builder, builder.onViewDidUpdateProps) { context, appContext ->
      constructor.call(context, appContext)
    }
  }

  /** A functional view: its props class and the composable body that its block sets with Content. */
  fun <P : ComposeProps> ComposeView(name: String, propsClass: KClass<P>, block: ComposeViewBuilder<P>.() -> Unit) {
    val builder = ComposeViewBuilder<P>().apply(block)
    val content = builder.content
    views[name] = ViewDefinition(name, builder, null) { context, appContext ->
      ComposeFunctionHolder(context, appContext, name, content, propsClass.createInstance())
    }
  }

  fun build() = ModuleDefinitionData(name, constants, functions, classes, views)
}

@Suppress("FunctionName")
class ClassBuilder {
  private var constructor: FunctionDefinition? = null
  private val properties = linkedMapOf<String, PropertyDefinition>()
  private val functions = linkedMapOf<String, FunctionDefinition>()

  fun Constructor(argTypes: Array<out KTypeProvider>, body: Body) {
    constructor = FunctionDefinition(argTypes, body)
  }

  /** The getter and setter take the owner as their first argument. */
  fun Property(
    name: String,
    getterTypes: Array<out KTypeProvider>,
    getter: Body,
    setterTypes: Array<out KTypeProvider> = emptyArray(),
    setter: Body? = null,
  ) {
    properties[name] = PropertyDefinition(
      FunctionDefinition(getterTypes, getter),
      setter?.let { FunctionDefinition(setterTypes, it) },
    )
  }

  /** The body takes the owner as its first argument. */
  fun Function(name: String, argTypes: Array<out KTypeProvider>, body: Body) {
    functions[name] = FunctionDefinition(argTypes, body)
  }

  fun build(name: String, ownerType: KTypeProvider) = ClassDefinition(name, ownerType, constructor, properties, functions)
}

@Suppress("FunctionName")
open class ViewBuilder : ComposeViewBuilderScope() {
  var onViewDidUpdateProps: ((View) -> Unit)? = null

  /** Called once after each batch of props. */
  fun OnViewDidUpdateProps(handler: (View) -> Unit) {
    onViewDidUpdateProps = handler
  }
}

@Suppress("FunctionName")
class ComposeViewBuilder<P : ComposeProps> : ComposeViewBuilderScope() {
  var content: @Composable FunctionalComposableScope.(P) -> Unit = {}

  fun Content(body: @Composable FunctionalComposableScope.(P) -> Unit) {
    content = body
  }
}
