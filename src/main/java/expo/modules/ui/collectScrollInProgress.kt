/*
 * Watches the pager's scrolling flag and sends an event only when it flips.
 */
package expo.modules.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop

/**
 * Collects scroll-in-progress state, invoking [onScrollInProgressChange] when it changes.
 */
internal suspend fun collectScrollInProgress(
    pagerState: PagerState,
    onScrollInProgressChange: (HorizontalPagerScrollInProgressChangeEvent) -> Unit
) {
    // drop(1) discards the value read at subscription, so starting idle and then dragging yields
    // just one event, for true.
    snapshotFlow { pagerState.isScrollInProgress }
        .drop(1)
        .collect(HorizontalPagerScrollInProgressCollector(onScrollInProgressChange))
}
