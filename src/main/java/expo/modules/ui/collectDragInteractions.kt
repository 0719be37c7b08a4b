/*
 * Connects the pager's interaction stream to the drag collector, so each drag start, stop or
 * cancel reaches the given callback.
 */
package expo.modules.ui

import androidx.compose.foundation.pager.PagerState

/**
 * Collects drag interactions (start/stop/cancel) from [pagerState.interactionSource],
 * invoking [onDragInteraction].
 */
internal suspend fun collectDragInteractions(
    pagerState: PagerState,
    onDragInteraction: (HorizontalPagerDragInteractionEvent) -> Unit
) {
    pagerState.interactionSource.interactions.collect(
        HorizontalPagerDragInteractionCollector(onDragInteraction)
    )
}
