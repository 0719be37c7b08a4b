/*
 * Wraps each scroll-in-progress Boolean it receives in a change event and passes it to the
 * callback, with no filtering of its own.
 */
package expo.modules.ui

import kotlinx.coroutines.flow.FlowCollector

internal class HorizontalPagerScrollInProgressCollector(
  private val onScrollInProgressChange: (HorizontalPagerScrollInProgressChangeEvent) -> Unit
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    onScrollInProgressChange(HorizontalPagerScrollInProgressChangeEvent(value))
  }
}
