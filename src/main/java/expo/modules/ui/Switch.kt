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

/**
 * A Material switch. It shows [SwitchProps.checked] and only asks the host to change it; the
 * optional "thumbContent" slot is drawn in the thumb.
 */
@Composable
fun FunctionalComposableScope.SwitchContent(props: SwitchProps, onCheckedChange: EventHandle<CheckedChangeEvent>) {
  val thumb = view.findSlot("thumbContent")
  Switch(
    checked = props.checked,
    onCheckedChange = { this(onCheckedChange, CheckedChangeEvent(it)) },
    modifier = props.modifiers.toModifier(),
    thumbContent = thumb?.let { { renderSlot(it) } },
    enabled = props.enabled
  )
}
