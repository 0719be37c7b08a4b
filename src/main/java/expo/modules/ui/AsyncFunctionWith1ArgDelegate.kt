/*
 * Supplies a property delegate that registers an async function under the delegated property's
 * name on the shared ComposeViewBuilderScope, along with the types of its two arguments: a
 * ComposeFunctionHolder of ComposeProps and a String. provideDelegate resolves each argument's
 * AnyType in order of preference: a cached entry, then a descriptor built by
 * PTypeDescriptorRegistry, then one derived from typeOf. It then returns a handle that names the
 * same function.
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

/**
 * Provides a handle for a delegated property and, as a side effect, registers the property's name
 * with the scope as an async function.
 * Delegate provider for an async function taking a [ComposeFunctionHolder] and a [String].
 * Registers the argument types under the property name via
 * [ComposeViewBuilderScope.registerAsyncFunctionWithArgs] and returns an [AsyncFunctionHandle].
 */
@PublishedApi
internal class AsyncFunctionWith1ArgDelegate<out T : Any?, D : Any?>(
  @PublishedApi
  internal val scope: ComposeViewBuilderScope,
) : PropertyDelegateProvider<Any?, AsyncFunctionHandle<String>> {
  override fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>,
  ): AsyncFunctionHandle<String> {
    val fnName = property.name
    // Array order is argument order: entry 0 describes the holder and entry 1 the String, so
    // swapping these blocks changes which type each registered argument expects.
    val fnArgumentsType =
      arrayOf(
        run {
          val kClass = ComposeFunctionHolder::class
          val isNullable = false
          // The cache key holds only the class and nullability, not the ComposeProps type
          // argument, so any AnyType already cached for ComposeFunctionHolder is used as is; only
          // without one is a new AnyType built here.
          AnyTypeCache.typesMap.getOrElse(Pair(kClass, isNullable)) {
            AnyType(
              runCatching {
                // If building through PTypeDescriptorRegistry throws, runCatching turns the
                // failure into null and the elvis falls back to the descriptor derived from
                // typeOf.
                TypeDescriptor(
                  PTypeDescriptorRegistry.getOrCreateParameterized(
                    ComposeFunctionHolder::class.java,
                    false,
                    listOf(PTypeDescriptorRegistry.getOrCreateConcrete(ComposeProps::class.java, false, null)),
                    null,
                  ).toRawTypeDescriptor(),
                  AsyncFunctionWith1ArgComposeHolderType
                )
              }.getOrNull()
                ?: typeOf<ComposeFunctionHolder<ComposeProps>>().toTypeDescriptor(),
              null
            )
          }
        },
        run {
          val kClass = String::class
          val isNullable = false
          AnyTypeCache.typesMap.getOrElse(Pair(kClass, isNullable)) {
            AnyType(
              runCatching {
                TypeDescriptor(
                  PTypeDescriptorRegistry.STRING.toRawTypeDescriptor(),
                  AsyncFunctionWith1ArgStringType
                )
              }.getOrNull()
                ?: typeOf<String>().toTypeDescriptor(),
              null
            )
          }
        }
      )

    // Registration runs when the delegate is provided, before the handle is returned.
    scope.registerAsyncFunctionWithArgs(fnName, fnArgumentsType)

    return AsyncFunctionHandle(property.name)
  }
}
