package expo.modules.ui.textfield

import androidx.compose.runtime.Composable
import expo.modules.ui.SlotView
import expo.modules.ui.renderSlot

/**
 * Composable callable that renders the content of a single [SlotView] via [renderSlot].
 */
internal class SlotRenderer(private val slot: SlotView) {
  /**
   * Operator invoke lets callers write renderer() directly inside composable content.
   */
  @Composable
  operator fun invoke() {
    renderSlot(slot)
  }
}
