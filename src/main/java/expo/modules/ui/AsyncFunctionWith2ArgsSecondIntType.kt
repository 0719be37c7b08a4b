/*
 * Singleton zero-argument function that returns the non-nullable Int KType from typeOf on every
 * call.
 */
package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object AsyncFunctionWith2ArgsSecondIntType : () -> KType {
  override fun invoke(): KType {
    return typeOf<Int>()
  }
}
