/*
 * Maps drag start, stop and cancel interactions to a pager drag event with a matching type string,
 * then passes it to the callback given at construction.
 */
package expo.modules.ui

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.FlowCollector

internal class HorizontalPagerDragInteractionCollector(
  private val onDragInteraction: (HorizontalPagerDragInteractionEvent) -> Unit
) : FlowCollector<Interaction> {
  override suspend fun emit(value: Interaction) {
    // Non-drag interactions return from emit here, so no event is sent for them.
    val type = when (value) {
      is DragInteraction.Start -> "start"
      is DragInteraction.Stop -> "stop"
      is DragInteraction.Cancel -> "cancel"
      else -> return
    }
    onDragInteraction(HorizontalPagerDragInteractionEvent(type))
  }
}
