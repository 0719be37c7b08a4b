/*
 * Callable object that forwards each ChipPressedEvent to the captured scope, paired with the
 * filter-chip native-click value derived from the delegate.
 */
package expo.modules.ui

import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope

internal class ChipPressedHandler(
  private val content: FunctionalComposableScope,
  private val onNativeClickDelegate: EventHandle<ChipPressedEvent>
) : Function1<ChipPressedEvent, Unit> {
  override fun invoke(it: ChipPressedEvent) {
    content(
      ExpoUIModule.filterChipOnNativeClick(onNativeClickDelegate),
      it
    )
  }
}
