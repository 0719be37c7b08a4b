/*
 * Singleton zero-argument function that returns the reflected KType of Int each time it is
 * invoked.
 */
package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object AsyncFunctionWith2ArgsFirstIntType : () -> KType {
  override fun invoke(): KType {
    return typeOf<Int>()
  }
}
