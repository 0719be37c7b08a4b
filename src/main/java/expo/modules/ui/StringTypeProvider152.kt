package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Yields the `KType` of `String` on demand, as a function object.
 */
object StringTypeProvider152 : () -> KType {
  override fun invoke(): KType = typeOf<String>()
}
