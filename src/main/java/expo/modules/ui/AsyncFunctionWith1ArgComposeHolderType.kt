/*
 * Singleton zero-argument function that returns the KType of ComposeFunctionHolder<ComposeProps>,
 * keeping the ComposeProps type argument that a plain class reference would drop.
 */
package expo.modules.ui

import expo.modules.kotlin.views.ComposeFunctionHolder
import expo.modules.kotlin.views.ComposeProps
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object AsyncFunctionWith1ArgComposeHolderType : () -> KType {
  override fun invoke(): KType {
    return typeOf<ComposeFunctionHolder<ComposeProps>>()
  }
}
