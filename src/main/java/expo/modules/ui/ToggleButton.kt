package expo.modules.ui

import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ToggleButton
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope

data class ToggleButtonProps(
  val checked: Boolean = false,
  val enabled: Boolean = true,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/**
 * A Material toggle button whose content is the view's children; like the switch, it only asks
 * the host to change [ToggleButtonProps.checked].
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun FunctionalComposableScope.ToggleButtonContent(
  props: ToggleButtonProps,
  onCheckedChange: EventHandle<CheckedChangeEvent>
) {
  ToggleButton(
    checked = props.checked,
    onCheckedChange = { this(onCheckedChange, CheckedChangeEvent(it)) },
    modifier = props.modifiers.toModifier(),
    enabled = props.enabled
  ) {
    view.Children()
  }
}
