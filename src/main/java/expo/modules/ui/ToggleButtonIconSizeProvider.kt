/*
 * Returns ToggleButtonDefaults.IconSize in dp as a plain Float, typed Any.
 */
package expo.modules.ui

import androidx.compose.material3.ToggleButtonDefaults
import kotlin.jvm.functions.Function0

object ToggleButtonIconSizeProvider : Function0<Any> {
  override fun invoke(): Any = ToggleButtonDefaults.IconSize.value
}
