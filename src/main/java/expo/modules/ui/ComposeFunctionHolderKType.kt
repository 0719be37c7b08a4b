/*
 * Returns, on each call, the KType of ComposeFunctionHolder<ComposeProps>; the two-argument
 * delegate passes it to TypeDescriptor.
 */
package expo.modules.ui

import expo.modules.kotlin.views.ComposeFunctionHolder
import expo.modules.kotlin.views.ComposeProps
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object ComposeFunctionHolderKType : () -> KType {
  override fun invoke(): KType = typeOf<ComposeFunctionHolder<ComposeProps>>()
}
