package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Yields the `KType` of `SnackbarShowOptions` on demand, as a function object.
 */
object SnackbarShowOptionsTypeProvider139 : () -> KType {
  override fun invoke(): KType = typeOf<SnackbarShowOptions>()
}
