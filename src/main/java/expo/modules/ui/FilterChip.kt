/*
 * Renders a Material 3 filter chip whose selected state comes from props, and sends a new
 * ChipPressedEvent per click. A border given in props replaces the default border, which otherwise
 * follows enabled and selected.
 */
package expo.modules.ui

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.FunctionalComposableScope

/**
 * By default the chip is unselected, enabled, has an empty label and has no custom border.
 */
data class FilterChipProps(
  val selected: Boolean = false,
  val label: String = "",
  val enabled: Boolean = true,
  val border: ChipBorder? = null,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/**
 * The chip never changes selected by itself. It shows props.selected until the host sends a new
 * value.
 */
@Composable
fun FilterChipContent(
  scope: FunctionalComposableScope,
  props: FilterChipProps,
  onClick: (ChipPressedEvent) -> Unit
) {
  // The default border is built from both enabled and selected, so it updates when either prop
  // changes.
  FilterChip(
    selected = props.selected,
    onClick = { onClick(ChipPressedEvent()) },
    label = { Text(props.label) },
    modifier = props.modifiers.toModifier(),
    enabled = props.enabled,
    border = props.border?.toBorderStroke()
      ?: FilterChipDefaults.filterChipBorder(props.enabled, props.selected)
  )
}
