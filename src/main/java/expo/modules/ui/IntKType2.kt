package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Same result as IntKType1, passed with the second Int argument entry.
 */
object IntKType2 : () -> KType {
  override fun invoke(): KType = typeOf<Int>()
}
