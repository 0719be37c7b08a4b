/*
 * Renders a Material 3 assist chip from props and sends one new ChipPressedEvent per click. A
 * border given in props replaces the default border through toBorderStroke, which the filter chip
 * also uses.
 */
package expo.modules.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.FunctionalComposableScope

/**
 * By default the label is empty, the chip is enabled and it has no custom border.
 */
data class AssistChipProps(
  val label: String = "",
  val enabled: Boolean = true,
  val border: ChipBorder? = null,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/**
 * The stroke of a chip's [ChipBorder]; without a colour it takes the theme's outline colour, as the
 * Material chip border does.
 */
@Composable
internal fun ChipBorder.toBorderStroke(): BorderStroke =
  BorderStroke(width.dp, color?.composeOrNull ?: MaterialTheme.colorScheme.outline)

/**
 * The scope is unused here; each click is reported only through onClick.
 */
@Composable
fun AssistChipContent(
  scope: FunctionalComposableScope,
  props: AssistChipProps,
  onClick: (ChipPressedEvent) -> Unit
) {
  // With no border prop, the default assist-chip border is built from enabled, so it changes when
  // the chip is disabled. A given ChipBorder of width 2 becomes a 2.dp stroke.
  AssistChip(
    onClick = { onClick(ChipPressedEvent()) },
    label = { Text(props.label) },
    modifier = props.modifiers.toModifier(),
    enabled = props.enabled,
    border = props.border?.toBorderStroke() ?: AssistChipDefaults.assistChipBorder(props.enabled)
  )
}
