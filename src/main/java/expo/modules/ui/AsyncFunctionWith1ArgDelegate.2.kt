package expo.modules.ui

import expo.modules.kotlin.types.AnyType
import expo.modules.kotlin.types.AnyTypeCache
import expo.modules.kotlin.types.descriptors.TypeDescriptor
import expo.modules.kotlin.types.descriptors.toRawTypeDescriptor
import expo.modules.kotlin.types.descriptors.toTypeDescriptor
import expo.modules.kotlin.views.AsyncFunctionHandle
import expo.modules.kotlin.views.ComposeFunctionHolder
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ComposeViewBuilderScope
import io.github.lukmccall.pika.PTypeDescriptor
import io.github.lukmccall.pika.PTypeDescriptorRegistry
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Delegate provider for an async function taking a [ComposeFunctionHolder] and a [String].
 * Registers the argument types under the property name via
 * [ComposeViewBuilderScope.registerAsyncFunctionWithArgs] and returns an [AsyncFunctionHandle].
 */
class AsyncFunctionWith1ArgDelegate<T : Any, D : Any>(
  private val scope: ComposeViewBuilderScope
) : PropertyDelegateProvider<Any?, AsyncFunctionHandle<String>> {
  /**
   * Kotlin calls this once per delegated property when it is created, so registration happens at
   * declaration.
   */
  override fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>
  ): AsyncFunctionHandle<String> {
    // Array order sets argument positions: the holder first, then the String.
    scope.registerAsyncFunctionWithArgs(
      property.name,
      arrayOf(composeHolderType(), stringType())
    )
    // The handle only carries the property name, which must equal the name registered above.
    return AsyncFunctionHandle<String>(property.name)
  }

  // Uses the cached type if present; otherwise builds one from the Pika descriptor,
  // falling back to the reflected KType when that fails.
  private fun composeHolderType(): AnyType {
    // A cache hit is returned as is, so the Pika path below runs only on a miss.
    AnyTypeCache.typesMap[Pair(ComposeFunctionHolder::class, false)]?.let { return it }
    val descriptor = runCatching {
      TypeDescriptor(
        PTypeDescriptorRegistry.getOrCreateParameterized(
          ComposeFunctionHolder::class.java,
          false,
          arrayOf<PTypeDescriptor>(
            PTypeDescriptorRegistry.getOrCreateConcrete(ComposeProps::class.java, false, null)
          ).asList(),
          null
        ).toRawTypeDescriptor(),
        AsyncFunctionWith1ArgComposeHolderType
      )
    }.getOrNull() ?: typeOf<ComposeFunctionHolder<ComposeProps>>().toTypeDescriptor()
    return AnyType(descriptor, null)
  }

  private fun stringType(): AnyType {
    // Same cache, then Pika, then reflection order as composeHolderType, using the predefined
    // STRING descriptor.
    AnyTypeCache.typesMap[Pair(String::class, false)]?.let { return it }
    val descriptor = runCatching {
      TypeDescriptor(
        PTypeDescriptorRegistry.STRING.toRawTypeDescriptor(),
        AsyncFunctionWith1ArgStringType
      )
    }.getOrNull() ?: typeOf<String>().toTypeDescriptor()
    return AnyType(descriptor, null)
  }
}
