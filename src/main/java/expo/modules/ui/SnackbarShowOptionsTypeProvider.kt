/*
 * Returns the reflected `SnackbarShowOptions` type for the delegate's second argument descriptor.
 */
package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object SnackbarShowOptionsTypeProvider : () -> KType {
  override fun invoke(): KType = typeOf<SnackbarShowOptions>()
}
