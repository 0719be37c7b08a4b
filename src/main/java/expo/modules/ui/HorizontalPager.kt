package expo.modules.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import expo.modules.kotlin.views.AsyncFunctionHandle
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.drop

data class HorizontalPagerProps(
  val pageCount: Int = 0,
  val initialPage: Int = 0,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/**
 * A pager whose pages are the view's children in order. It serves "animateScrollToPage" and
 * "scrollToPage" while composed and reports moves through the five callbacks; none fires at start-up.
 */
@Composable
fun HorizontalPagerContent(
  scope: FunctionalComposableScope,
  props: HorizontalPagerProps,
  animateScrollToPage: AsyncFunctionHandle<Int>,
  scrollToPage: AsyncFunctionHandle<Int>,
  onCurrentPageChange: (HorizontalPagerCurrentPageChangeEvent) -> Unit,
  onSettledPageChange: (HorizontalPagerSettledPageChangeEvent) -> Unit,
  onPageScroll: (HorizontalPagerPageScrollEvent) -> Unit,
  onScrollInProgressChange: (HorizontalPagerScrollInProgressChangeEvent) -> Unit,
  onDragInteraction: (HorizontalPagerDragInteractionEvent) -> Unit
) {
  val pagerState = rememberPagerState(props.initialPage) { props.pageCount }

  // Bumped by the view's hierarchy listener, so the pages are read again when children change.
  var hierarchyVersion by remember { mutableIntStateOf(0) }
  DisposableEffect(scope) {
    scope.view.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
      override fun onChildViewAdded(parent: View?, child: View?) {
        hierarchyVersion++
      }

      override fun onChildViewRemoved(parent: View?, child: View?) {
        hierarchyVersion++
      }
    })
    HorizontalPagerHierarchyDisposable(scope)
  }
  val pages = remember(hierarchyVersion) { scope.view.composeChildren }

  ServePageFunction(scope, animateScrollToPage) { page -> pagerState.animateScrollToPage(page) }
  ServePageFunction(scope, scrollToPage) { page -> pagerState.scrollToPage(page) }

  // The page count is a key: collectPageScroll reads it from the props it was started with.
  LaunchedEffect(pagerState, props.pageCount, onPageScroll) {
    collectPageScroll(pagerState, props, onPageScroll)
  }
  LaunchedEffect(pagerState, onScrollInProgressChange) {
    collectScrollInProgress(pagerState, onScrollInProgressChange)
  }
  LaunchedEffect(pagerState, onDragInteraction) {
    collectDragInteractions(pagerState, onDragInteraction)
  }
  // drop(1) skips the starting page, so the watchers report moves only.
  LaunchedEffect(pagerState, onCurrentPageChange) {
    snapshotFlow { pagerState.currentPage }.drop(1)
      .collect { onCurrentPageChange(HorizontalPagerCurrentPageChangeEvent(it)) }
  }
  LaunchedEffect(pagerState, onSettledPageChange) {
    snapshotFlow { pagerState.settledPage }.drop(1)
      .collect { onSettledPageChange(HorizontalPagerSettledPageChangeEvent(it)) }
  }

  HorizontalPager(pagerState, props.modifiers.toModifier()) { page ->
    pages.getOrNull(page)?.Content()
  }
}

/**
 * Serves [handle] in the view's function handlers while composed; args[0] is the page. The handler
 * runs in the composition's scope: the host's main queue has no frame clock for animations.
 */
@Composable
private fun ServePageFunction(
  scope: FunctionalComposableScope,
  handle: AsyncFunctionHandle<Int>,
  handler: suspend (Int) -> Unit
) {
  val currentHandler by rememberUpdatedState(handler)
  val compositionScope = rememberCoroutineScope()
  DisposableEffect(scope, handle.name) {
    scope.view.functionHandlers[handle.name] = { args ->
      compositionScope.async { currentHandler(args[0] as Int) }.await()
    }
    onDispose { scope.view.functionHandlers.remove(handle.name) }
  }
}

/** Sends each pager event of type [T] to the host through [delegate]. */
internal class HorizontalPagerEventHandler<T>(
  private val content: FunctionalComposableScope,
  private val delegate: EventHandle<T>
) : (T) -> Unit {
  override fun invoke(it: T) = content(delegate, it)
}

internal typealias HorizontalPagerCurrentPageChangeHandler = HorizontalPagerEventHandler<HorizontalPagerCurrentPageChangeEvent>
internal typealias HorizontalPagerSettledPageChangeHandler = HorizontalPagerEventHandler<HorizontalPagerSettledPageChangeEvent>
internal typealias HorizontalPagerPageScrollHandler = HorizontalPagerEventHandler<HorizontalPagerPageScrollEvent>
internal typealias HorizontalPagerScrollInProgressChangeHandler = HorizontalPagerEventHandler<HorizontalPagerScrollInProgressChangeEvent>
internal typealias HorizontalPagerDragInteractionHandler = HorizontalPagerEventHandler<HorizontalPagerDragInteractionEvent>
