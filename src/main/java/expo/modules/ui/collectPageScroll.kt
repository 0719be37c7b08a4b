package expo.modules.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop

/**
 * Collects current page and page offset fraction, invoking [onPageScroll] for each change.
 */
internal suspend fun collectPageScroll(
    pagerState: PagerState,
    props: HorizontalPagerProps,
    onPageScroll: (HorizontalPagerPageScrollEvent) -> Unit
) {
    // snapshotFlow emits the starting value at once; drop(1) skips it, so only moves after
    // collection starts reach the callback.
    snapshotFlow { pagerState.currentPage to pagerState.currentPageOffsetFraction }
        .drop(1)
        .collect { (page, offset) ->
            onPageScroll(HorizontalPagerPageScrollEvent(page, offset, props.pageCount))
        }
}
