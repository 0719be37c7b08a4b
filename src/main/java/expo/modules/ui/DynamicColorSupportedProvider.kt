/*
 * Returns the result of isDynamicColorSupported, boxed as Any, from a parameterless function.
 */
package expo.modules.ui

import expo.modules.ui.colors.isDynamicColorSupported
import kotlin.jvm.functions.Function0

object DynamicColorSupportedProvider : Function0<Any> {
  override fun invoke(): Any = isDynamicColorSupported()
}
