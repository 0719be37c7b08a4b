/*
 * Returns SwitchDefaults.IconSize in dp as a plain Float, typed Any.
 */
package expo.modules.ui

import androidx.compose.material3.SwitchDefaults
import kotlin.jvm.functions.Function0

object SwitchIconSizeProvider : Function0<Any> {
  override fun invoke(): Any = SwitchDefaults.IconSize.value
}
