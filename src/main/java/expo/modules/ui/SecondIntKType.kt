package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Same result as FirstIntKType, passed with the second Int argument entry.
 */
object SecondIntKType : () -> KType {
  override fun invoke(): KType = typeOf<Int>()
}
