/*
 * Returns the reflected `String` type each time it is invoked.
 */
package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object StringTypeProvider : () -> KType {
  override fun invoke(): KType = typeOf<String>()
}
