/*
 * Returns the reflected `ComposeFunctionHolder<ComposeProps>` type each time it is invoked as a
 * no-argument function.
 */
package expo.modules.ui

import expo.modules.kotlin.views.ComposeFunctionHolder
import expo.modules.kotlin.views.ComposeProps
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object ComposeFunctionHolderTypeProvider : () -> KType {
  override fun invoke(): KType = typeOf<ComposeFunctionHolder<ComposeProps>>()
}
