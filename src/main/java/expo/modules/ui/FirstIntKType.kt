/*
 * Returns typeOf<Int>() on each call; the two-argument delegate passes it with the first Int.
 */
package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object FirstIntKType : () -> KType {
  override fun invoke(): KType = typeOf<Int>()
}
