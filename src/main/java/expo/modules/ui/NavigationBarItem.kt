package expo.modules.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope

/**
 * A navigation bar item; its icon and label come from the "icon" and "label" slots. Material's
 * item needs a RowScope, so it stands in a Row of its own, which takes the modifiers.
 */
@Composable
fun FunctionalComposableScope.NavigationBarItemContent(props: NavigationBarItemProps, onClick: EventHandle<Unit>) {
  val colors = props.colors
  val icon = view.findSlot("icon")
  val label = view.findSlot("label")
  Row(props.modifiers.toModifier()) {
    NavigationBarItem(
      selected = props.selected,
      onClick = { this@NavigationBarItemContent(onClick, Unit) },
      icon = { icon?.let { renderSlot(it) } },
      enabled = props.enabled,
      label = label?.let { { renderSlot(it) } },
      alwaysShowLabel = props.alwaysShowLabel,
      colors = NavigationBarItemDefaults.colors(
        selectedIconColor = colors.selectedIconColor.composeOrUnspecified,
        selectedTextColor = colors.selectedTextColor.composeOrUnspecified,
        indicatorColor = colors.selectedIndicatorColor.composeOrUnspecified,
        unselectedIconColor = colors.unselectedIconColor.composeOrUnspecified,
        unselectedTextColor = colors.unselectedTextColor.composeOrUnspecified,
        disabledIconColor = colors.disabledIconColor.composeOrUnspecified,
        disabledTextColor = colors.disabledTextColor.composeOrUnspecified
      )
    )
  }
}
