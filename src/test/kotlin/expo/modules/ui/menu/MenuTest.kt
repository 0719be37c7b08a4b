/*
 * Builds an exposed dropdown tree through the module host under Robolectric: a Host holding a box
 * whose children are a text-field anchor and a menu of two items, Apple enabled in red and Pear
 * disabled in blue. The tests press parts of the tree and compare the events the host recorded, or
 * render it to PNG and count coloured pixels. JUnit makes a new instance for each test, so every
 * test gets fresh views and an empty event list.
 */
package expo.modules.ui.menu

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.v2.runComposeUiTest
import expo.modules.kotlin.host.HostEvent
import expo.modules.kotlin.host.ModuleHost
import expo.modules.ui.view
import expo.modules.kotlin.host.renderPng
import expo.modules.ui.ExpoUIModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import javax.imageio.ImageIO

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MenuTest {
  private val host = ModuleHost(ExpoUIModule(), RuntimeEnvironment.getApplication())


  private val apple = host.view("DropdownMenuItem", mapOf("text" to "Apple", "colors" to mapOf("textColor" to "#FF0000")))
  private val pear = host.view("DropdownMenuItem",
    mapOf("text" to "Pear", "enabled" to false, "colors" to mapOf("disabledTextColor" to "#0000FF")))
  private val menu = host.view("ExposedDropdownMenu", emptyMap(), apple, pear)
  private val box = host.view("ExposedDropdownMenuBox", emptyMap(), host.view("TextField", mapOf("defaultValue" to "Fruit")), menu)
  private val root = host.view("Host", emptyMap(), box)

  /**
   * Opens the menu the way the host would, by setting expanded on both the box and the menu; tests
   * call it before composing.
   */
  private fun expand() = listOf(box, menu).forEach { host.updateProps(it, mapOf("expanded" to true)) }

  @Test
  fun anchorClickAsksToExpand() {
    runComposeUiTest {
      setContent { root.Content() }
      // A press that lasts: Material's anchor takes no zero-length tap
      onNode(hasSetTextAction()).performTouchInput { down(center); advanceEventTime(100); up() }
    }
    // The press only asks to expand: the host sees exactly one onExpandedChange from the box, with
    // its payload converted to a map holding value true.
    assertEquals(listOf(HostEvent(box, "onExpandedChange", mapOf("value" to true))), host.events)
  }

  @Test
  fun expandedMenuShowsItemsInTheirColours() {
    expand()
    val file = File("target/test-png/menu.png")
    // renderPng draws once at time zero and again two seconds later, so the menu's opening has
    // settled before the file is read back.
    renderPng(file, 300, 400) { root.Content() }
    val image = ImageIO.read(file)
    // Text is antialiased: count the pixels whose channels have the top two bits of the colour's
    val count = { rgb: Int -> (0 until image.width).sumOf { x -> (0 until image.height).count { y -> (image.getRGB(x, y) xor rgb) and 0xC0C0C0 == 0 } } }
    // A pixel counts for red when R is at least 0xC0 and G and B are below 0x40, with alpha
    // outside the mask; for example 0xFFD03020 xor 0xFF0000 is 0xFF2F3020, and masking that with
    // 0xC0C0C0 leaves 0.
    assertTrue(count(0xFF0000) > 20)
    // Pear is disabled, so this checks that its text is drawn in disabledTextColor.
    assertTrue(count(0x0000FF) > 20)
  }

  @Test
  fun itemClicksReachHostUnlessDisabledAndOutsideClickDismisses() {
    expand()
    runComposeUiTest {
      setContent { root.Content() }
      onNodeWithText("Apple").performClick()
      onNodeWithText("Pear").performClick()
      // Clicks five pixels in from the root's bottom-right corner, a point away from the menu and
      // its items.
      onAllNodes(isRoot())[0].performTouchInput { click(bottomRight - Offset(5f, 5f)) }
    }
    // The list must match exactly: Pear, being disabled, sends no onClick, and clicking Apple
    // sends no dismiss; only the outside click sends onDismissRequest from the menu.
    assertEquals(listOf(HostEvent(apple, "onClick", null), HostEvent(menu, "onDismissRequest", null)), host.events)
  }
}
