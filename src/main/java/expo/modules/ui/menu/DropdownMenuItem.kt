/*
 * Draws one Material dropdown menu item: its text comes from props, its icons from child slots
 * found by name, its colours from an optional record, and a click goes to the host as a Unit
 * event.
 */
package expo.modules.ui.menu

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope
import expo.modules.ui.composeOrUnspecified
import expo.modules.ui.findSlot
import expo.modules.ui.renderSlot
import expo.modules.ui.toModifier

data class DropdownMenuItemProps(
  val text: String = "",
  val enabled: Boolean = true,
  val colors: DropdownMenuItemColors = DropdownMenuItemColors(),
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/**
 * A menu item showing [DropdownMenuItemProps.text], with optional "leadingIcon" and
 * "trailingIcon" slots. A null colour keeps Material's default.
 */
@Composable
fun FunctionalComposableScope.DropdownMenuItemContent(props: DropdownMenuItemProps, onClick: EventHandle<Unit>) {
  val colors = props.colors
  // Looked up on each composition, so adding or removing a slot child changes the item; a missing
  // slot passes null, and Material then leaves no room for that icon.
  val leading = view.findSlot("leadingIcon")
  val trailing = view.findSlot("trailingIcon")
  // The label is a plain Text whose colour comes from the item's colours; the record's six colours
  // feed MenuDefaults.itemColors role by role.
  DropdownMenuItem(
    text = { Text(props.text) },
    onClick = { this(onClick, Unit) },
    modifier = props.modifiers.toModifier(),
    leadingIcon = leading?.let { { renderSlot(it) } },
    trailingIcon = trailing?.let { { renderSlot(it) } },
    enabled = props.enabled,
    colors = MenuDefaults.itemColors(
      textColor = colors.textColor.composeOrUnspecified,
      leadingIconColor = colors.leadingIconColor.composeOrUnspecified,
      trailingIconColor = colors.trailingIconColor.composeOrUnspecified,
      disabledTextColor = colors.disabledTextColor.composeOrUnspecified,
      disabledLeadingIconColor = colors.disabledLeadingIconColor.composeOrUnspecified,
      disabledTrailingIconColor = colors.disabledTrailingIconColor.composeOrUnspecified
    )
  )
}
