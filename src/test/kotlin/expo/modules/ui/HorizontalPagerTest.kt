/*
 * Drives a HorizontalPager of ListItem pages through a ModuleHost in a Compose UI test and checks
 * the events it sends. The cases are a scripted scroll, a swipe, an aborted drag and a page added
 * after composition. Headlines number pages from 1, while positions count from 0, so position 2
 * shows "Page 3". Events are read back from host.events by name and payload field.
 */
package expo.modules.ui

import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.v2.runComposeUiTest
import expo.modules.kotlin.host.ModuleHost
import expo.modules.kotlin.views.ExpoComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalTestApi::class, InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class HorizontalPagerTest {
  private val host = ModuleHost(ExpoUIModule(), RuntimeEnvironment.getApplication())

  private fun page(n: Int) = host.createView("ListItem", mapOf("headline" to "Page $n"))

  /**
   * pageCount is set to count, and exactly count pages are added as children.
   */
  private fun pager(count: Int) = host.createView("HorizontalPager", mapOf("pageCount" to count))
    .also { pager -> (1..count).forEach { host.addChild(pager, page(it)) } }

  /** The values of [field] in the payloads of the host's [event]s, in order. */
  private fun sent(event: String, field: String) =
    host.events.filter { it.name == event }.map { (it.payload as Map<*, *>)[field] }

  /**
   * Calls a pager function and waits on it: each pass runs queued main-looper work and advances
   * the test clock one frame, so a scroll animation can move on until the result completes.
   */
  private fun ComposeUiTest.call(pager: ExpoComposeView<*>, function: String, page: Int) {
    val result = host.callViewFunction(pager, function, page)
    while (!result.isCompleted) {
      ShadowLooper.idleMainLooper()
      mainClock.advanceTimeByFrame()
    }
    waitForIdle()
  }

  @Test
  fun scrollToPageShowsThePageAndSendsPageChanges() {
    val pager = pager(3)
    runComposeUiTest {
      setContent { pager.Content() }
      onNodeWithText("Page 1").assertIsDisplayed()
      // Composing the first page sends no events.
      assertEquals(emptyList<Any>(), host.events)
      call(pager, "scrollToPage", 2)
      onNodeWithText("Page 3").assertIsDisplayed()
    }
    assertEquals(listOf(2), sent("onCurrentPageChange", "position"))
    assertEquals(listOf(2), sent("onSettledPageChange", "position"))
  }

  @Test
  fun swipeSendsDragScrollAndPageScrollEvents() {
    val pager = pager(3)
    runComposeUiTest {
      setContent { pager.Content() }
      onNodeWithText("Page 1").performTouchInput { swipeLeft() }
      waitForIdle()
      onNodeWithText("Page 2").assertIsDisplayed()
    }
    assertEquals(listOf("start", "stop"), sent("onDragInteraction", "type"))
    assertEquals(listOf(true, false), sent("onScrollInProgressChange", "isScrollInProgress"))
    // The swipe sends several onPageScroll events, and the last reports page 1 at offset 0.
    assertTrue(sent("onPageScroll", "offset").size > 1)
    assertEquals(mapOf("page" to 1, "offset" to 0f, "pageCount" to 3), host.events.last { it.name == "onPageScroll" }.payload)
    assertEquals(listOf(1), sent("onSettledPageChange", "position"))
  }

  @Test
  fun cancelledDragSendsCancelAndStaysOnPage() {
    val pager = pager(3)
    runComposeUiTest {
      setContent { pager.Content() }
      onNodeWithText("Page 1").performTouchInput {
        down(center)
        // A quarter-width move starts a drag without reaching the next page.
        moveBy(Offset(-width / 4f, 0f))
      }
      // The desktop test input's cancel() does nothing; the scene cancels as a platform would.
      runOnUiThread { (this as SkikoComposeUiTest).scene.cancelPointerInput() }
      waitForIdle()
      onNodeWithText("Page 1").assertIsDisplayed()
    }
    assertEquals(listOf("start", "cancel"), sent("onDragInteraction", "type"))
    // The pager stays on page 0, so no settled-page change is sent.
    assertEquals(emptyList<Any>(), sent("onSettledPageChange", "position"))
  }

  @Test
  fun addedPageCanBeReached() {
    val pager = pager(2)
    runComposeUiTest {
      setContent { pager.Content() }
      // The child and the pageCount prop are changed together, as pager() sets them up.
      host.addChild(pager, page(3))
      host.updateProps(pager, mapOf("pageCount" to 3))
      waitForIdle()
      call(pager, "animateScrollToPage", 2)
      onNodeWithText("Page 3").assertIsDisplayed()
    }
    // A single settled-page event, at position 2, is sent.
    assertEquals(listOf(2), sent("onSettledPageChange", "position"))
  }
}
