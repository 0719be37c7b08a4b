/*
 * Draws a Material switch from plain props and reports each toggle to the host as an event.
 */
package expo.modules.ui

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope

data class SwitchProps(
  val checked: Boolean = false,
  val enabled: Boolean = true,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/** A Material switch. It shows [SwitchProps.checked] and only asks the host to change it. */
@Composable
fun FunctionalComposableScope.SwitchContent(props: SwitchProps, onCheckedChange: EventHandle<CheckedChangeEvent>) {
  // Tapping only sends the wanted value out; the thumb moves once the host passes back a new
  // checked prop, and stays put if it never does.
  Switch(
    checked = props.checked,
    onCheckedChange = { this(onCheckedChange, CheckedChangeEvent(it)) },
    modifier = props.modifiers.toModifier(),
    enabled = props.enabled
  )
}
