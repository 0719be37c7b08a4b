/*
 * Singleton zero-argument function that returns the reflected KType of String when invoked.
 */
package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object AsyncFunctionWith1ArgStringType : () -> KType {
  override fun invoke(): KType {
    return typeOf<String>()
  }
}
