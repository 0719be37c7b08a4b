/*
 * Renders AssistChipContent for a scope and props, supplying a click callback that forwards each
 * ChipPressedEvent to the scope alongside the module's native-click value for the stored delegate.
 */
package expo.modules.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope

internal class AssistChipContentLambda(
  private val onNativeClickDelegate: EventHandle<ChipPressedEvent>
) : @Composable (FunctionalComposableScope, AssistChipProps) -> Unit {
  @Composable
  override fun invoke(content: FunctionalComposableScope, props: AssistChipProps) {
    // The callback is rebuilt only when the scope or delegate changes.
    AssistChipContent(content, props, remember(content, onNativeClickDelegate) {
      { it: ChipPressedEvent ->
        content(
          ExpoUIModule.assistChipOnNativeClick(onNativeClickDelegate),
          it
        )
      }
    })
  }
}
