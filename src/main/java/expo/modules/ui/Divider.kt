/*
 * Draws a horizontal Material divider. Its thickness in dp and its colour come from props, and
 * each falls back to DividerDefaults when absent.
 */
package expo.modules.ui

import android.graphics.Color
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.FunctionalComposableScope

/** Null thickness or colour keeps Material's default. */
data class DividerProps(
  val thickness: Float? = null,
  val color: Color? = null,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

@Composable
fun FunctionalComposableScope.HorizontalDividerContent(props: DividerProps) {
  // A thickness of 1.5 becomes 1.5.dp, and a null thickness uses DividerDefaults.Thickness.
  HorizontalDivider(
    modifier = props.modifiers.toModifier(),
    thickness = props.thickness?.dp ?: DividerDefaults.Thickness,
    color = props.color?.composeOrNull ?: DividerDefaults.color
  )
}
