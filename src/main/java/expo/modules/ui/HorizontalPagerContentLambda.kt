/*
 * Renders HorizontalPagerContent for a scope and props, connecting five pager events and two
 * scroll commands to delegates given at construction. Each event delegate is wrapped, together
 * with the scope, in its own handler object. The two async function handles are turned into scroll
 * callables through ExpoUIModule. Everything reaches HorizontalPagerContent as positional
 * arguments, so their order has to match its parameters.
 */
package expo.modules.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import expo.modules.kotlin.views.AsyncFunctionHandle
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope

internal class HorizontalPagerContentLambda(
  private val onCurrentPageChangeDelegate: EventHandle<HorizontalPagerCurrentPageChangeEvent>,
  private val onSettledPageChangeDelegate: EventHandle<HorizontalPagerSettledPageChangeEvent>,
  private val onPageScrollDelegate: EventHandle<HorizontalPagerPageScrollEvent>,
  private val onScrollInProgressChangeDelegate: EventHandle<HorizontalPagerScrollInProgressChangeEvent>,
  private val onDragInteractionDelegate: EventHandle<HorizontalPagerDragInteractionEvent>,
  private val animateScrollToPageDelegate: AsyncFunctionHandle<Int>,
  private val scrollToPageDelegate: AsyncFunctionHandle<Int>
) : @Composable (FunctionalComposableScope, HorizontalPagerProps) -> Unit {
  // Event handlers are remembered per scope and delegate so they stay stable across recompositions.
  @Composable
  override fun invoke(content: FunctionalComposableScope, props: HorizontalPagerProps) {
    // Order is animate-scroll, then scroll, then the current-page, settled-page, page-scroll,
    // scroll-in-progress and drag-interaction handlers. Unlike the handlers, the two scroll
    // callables are not remembered and are created again on every recomposition.
    HorizontalPagerContent(content, props, ExpoUIModule.horizontalPagerAnimateScrollToPage(animateScrollToPageDelegate), ExpoUIModule.horizontalPagerScrollToPage(scrollToPageDelegate), remember(content, onCurrentPageChangeDelegate) { HorizontalPagerCurrentPageChangeHandler(content, onCurrentPageChangeDelegate) }, remember(content, onSettledPageChangeDelegate) { HorizontalPagerSettledPageChangeHandler(content, onSettledPageChangeDelegate) }, remember(content, onPageScrollDelegate) { HorizontalPagerPageScrollHandler(content, onPageScrollDelegate) }, remember(content, onScrollInProgressChangeDelegate) { HorizontalPagerScrollInProgressChangeHandler(content, onScrollInProgressChangeDelegate) }, remember(content, onDragInteractionDelegate) { HorizontalPagerDragInteractionHandler(content, onDragInteractionDelegate) })
  }
}
