/*
 * Supplies a property delegate that registers an async function under the delegated property's
 * name, with argument types of a ComposeFunctionHolder of ComposeProps followed by two Ints, and
 * returns an AsyncFunctionHandle2 for that name. Each argument type is resolved the same way: a
 * cached AnyType for the class and nullability if one exists, else a descriptor built by
 * PTypeDescriptorRegistry, else one from typeOf when the registry call throws.
 */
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
import io.github.lukmccall.pika.PTypeDescriptorRegistry
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

/**
 * Same registration as the one-argument delegate, but with a ComposeFunctionHolder followed by two
 * Int argument types.
 * Delegate provider for an async function taking a [ComposeFunctionHolder] and two [Int]s.
 * Registers the argument types under the property name via
 * [ComposeViewBuilderScope.registerAsyncFunctionWithArgs] and returns an [AsyncFunctionHandle2].
 */
@PublishedApi
internal class AsyncFunctionWith2ArgsDelegate<
  out T : Any?,
  D : Any?,
>(
  @PublishedApi
  internal val scope: ComposeViewBuilderScope,
) : PropertyDelegateProvider<Any?, AsyncFunctionHandle2<Int, Int>> {
  override fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>,
  ): AsyncFunctionHandle2<Int, Int> {
    val fnName = property.name
    // There are three entries in argument order; the two Int entries differ only in the KType
    // supplier they pass, FirstIntKType or SecondIntKType, and both suppliers yield typeOf<Int>().
    val fnArgumentsType =
      arrayOf(
        run {
          val kClass = ComposeFunctionHolder::class
          val isNullable = false
          // The lookup is keyed by class and nullability only, so the ComposeProps type argument
          // plays no part in whether a cached entry is reused.
          AnyTypeCache.typesMap.getOrElse(Pair(kClass, isNullable)) {
            AnyType(
              runCatching {
                TypeDescriptor(
                  PTypeDescriptorRegistry.getOrCreateParameterized(
                    ComposeFunctionHolder::class.java,
                    false,
                    listOf(PTypeDescriptorRegistry.getOrCreateConcrete(ComposeProps::class.java, false, null)),
                    null,
                  ).toRawTypeDescriptor(),
                  ComposeFunctionHolderKType
                )
              }.getOrNull()
                ?: typeOf<ComposeFunctionHolder<ComposeProps>>().toTypeDescriptor(),
              null
            )
          }
        },
        run {
          val kClass = Int::class
          val isNullable = false
          // Both Int entries look up the same key, Pair(Int::class, false), so when that key is
          // cached they get the same AnyType and the KType suppliers below are never reached.
          AnyTypeCache.typesMap.getOrElse(Pair(kClass, isNullable)) {
            AnyType(
              runCatching {
                TypeDescriptor(
                  PTypeDescriptorRegistry.INT.toRawTypeDescriptor(),
                  FirstIntKType
                )
              }.getOrNull()
                ?: typeOf<Int>().toTypeDescriptor(),
              null
            )
          }
        },
        run {
          val kClass = Int::class
          val isNullable = false
          AnyTypeCache.typesMap.getOrElse(Pair(kClass, isNullable)) {
            AnyType(
              runCatching {
                TypeDescriptor(
                  PTypeDescriptorRegistry.INT.toRawTypeDescriptor(),
                  SecondIntKType
                )
              }.getOrNull()
                ?: typeOf<Int>().toTypeDescriptor(),
              null
            )
          }
        }
      )

    // The function is registered before the handle is returned, so the scope holds its argument
    // types as soon as the delegate is provided.
    scope.registerAsyncFunctionWithArgs(fnName, fnArgumentsType)

    return AsyncFunctionHandle2(property.name)
  }
}
