/*
 * Registers an async function named after the delegated property with the Compose view builder
 * scope, and returns a handle carrying that name. Registration passes two argument types in a
 * fixed order: a `ComposeFunctionHolder<ComposeProps>`, then `SnackbarShowOptions`. Each type is
 * taken from `AnyTypeCache` if present. Otherwise it is built from the Pika registry and falls
 * back to a plain `typeOf` descriptor.
 */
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
import io.github.lukmccall.pika.PTypeDescriptorRegistry
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

class AsyncFunctionWithSnackbarShowOptionsDelegate<T, D>(
  private val scope: ComposeViewBuilderScope,
) : PropertyDelegateProvider<Any?, AsyncFunctionHandle<SnackbarShowOptions>> {
  override fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>,
  ): AsyncFunctionHandle<SnackbarShowOptions> {
    // Cached argument types are reused; missing ones are built here without being stored.
    val types = arrayOf(
      AnyTypeCache.typesMap[Pair(ComposeFunctionHolder::class, false)] ?: run {
        // `runCatching` turns any exception from the registry lookup into a failed result.
        // `getOrNull` below then swaps in the reflection-based descriptor instead of letting the
        // error propagate.
        val registryDescriptor = runCatching {
          TypeDescriptor(
            PTypeDescriptorRegistry.getOrCreateParameterized(
              ComposeFunctionHolder::class.java,
              false,
              listOf(PTypeDescriptorRegistry.getOrCreateConcrete(ComposeProps::class.java, false, null)),
              null,
            ).toRawTypeDescriptor(),
            SnackbarComposeFunctionHolderTypeProvider,
          )
        }
        AnyType(
          registryDescriptor.getOrNull()
            ?: typeOf<ComposeFunctionHolder<ComposeProps>>().toTypeDescriptor(),
          null,
        )
      },
      AnyTypeCache.typesMap[Pair(SnackbarShowOptions::class, false)] ?: run {
        // Uses the same registry-then-reflection fallback as the first argument. The generated
        // introspection data is passed along with the class here.
        val registryDescriptor = runCatching {
          TypeDescriptor(
            PTypeDescriptorRegistry.getOrCreateConcrete(
              SnackbarShowOptions::class.java,
              false,
              SnackbarShowOptions.__Pika.`__pika$IntrospectionData`,
            ).toRawTypeDescriptor(),
            SnackbarShowOptionsTypeProvider,
          )
        }
        AnyType(
          registryDescriptor.getOrNull()
            ?: typeOf<SnackbarShowOptions>().toTypeDescriptor(),
          null,
        )
      },
    )
    // The types array is passed in the order holder first, options second.
    scope.registerAsyncFunctionWithArgs(property.name, types)
    @Suppress("UNCHECKED_CAST")
    return AsyncFunctionHandle(property.name)
  }
}
