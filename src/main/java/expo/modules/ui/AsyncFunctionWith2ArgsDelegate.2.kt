package expo.modules.ui

import expo.modules.kotlin.types.AnyType
import expo.modules.kotlin.types.AnyTypeCache
import expo.modules.kotlin.types.descriptors.TypeDescriptor
import expo.modules.kotlin.types.descriptors.toRawTypeDescriptor
import expo.modules.kotlin.types.descriptors.toTypeDescriptor
import expo.modules.kotlin.views.AsyncFunctionHandle2
import expo.modules.kotlin.views.ComposeFunctionHolder
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ComposeViewBuilderScope
import io.github.lukmccall.pika.PTypeDescriptor
import io.github.lukmccall.pika.PTypeDescriptorRegistry
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Delegate provider for an async function taking a [ComposeFunctionHolder] and two [Int]s.
 * Registers the argument types under the property name via
 * [ComposeViewBuilderScope.registerAsyncFunctionWithArgs] and returns an [AsyncFunctionHandle2].
 */
class AsyncFunctionWith2ArgsDelegate<T : Any, D : Any>(
  private val scope: ComposeViewBuilderScope
) : PropertyDelegateProvider<Any?, AsyncFunctionHandle2<Int, Int>> {
  /**
   * Kotlin calls this once per delegated property when it is created, so registration happens at
   * declaration.
   */
  override fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>
  ): AsyncFunctionHandle2<Int, Int> {
    // Array order sets argument positions: the holder, then the first Int, then the second Int.
    scope.registerAsyncFunctionWithArgs(
      property.name,
      arrayOf(
        composeHolderType(),
        intType(AsyncFunctionWith2ArgsFirstIntType),
        intType(AsyncFunctionWith2ArgsSecondIntType)
      )
    )
    // The handle only carries the property name, which must equal the name registered above.
    return AsyncFunctionHandle2<Int, Int>(property.name)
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
        AsyncFunctionWith2ArgsComposeHolderType
      )
    }.getOrNull() ?: typeOf<ComposeFunctionHolder<ComposeProps>>().toTypeDescriptor()
    return AnyType(descriptor, null)
  }

  /**
   * Each Int position passes its own KType provider, but a cache hit returns the same shared
   * AnyType for both.
   */
  private fun intType(kTypeProvider: () -> KType): AnyType {
    AnyTypeCache.typesMap[Pair(Int::class, false)]?.let { return it }
    val descriptor = runCatching {
      TypeDescriptor(
        PTypeDescriptorRegistry.INT.toRawTypeDescriptor(),
        kTypeProvider
      )
    }.getOrNull() ?: typeOf<Int>().toTypeDescriptor()
    return AnyType(descriptor, null)
  }
}
