/*
 * Renders Button, NavigationBarItem, ToggleButton and Switch views through a ModuleHost and checks
 * them two ways. One test counts pixel colours in a PNG and checks selected and on states in a
 * Compose UI test. The other clicks each view and compares the events that reach the host.
 */
package expo.modules.ui

import android.view.View
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.v2.runComposeUiTest
import expo.modules.kotlin.host.ModuleHost
import expo.modules.kotlin.host.renderPng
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
class ButtonsTest {
  private val host = ModuleHost(ExpoUIModule(), RuntimeEnvironment.getApplication())


  @Test
  fun drawsEachWithItsPropsInHostPng() {
    val root = host.view("Host", emptyMap(), host.view("Card", emptyMap(),
      host.view("Button", mapOf(
        "colors" to mapOf("containerColor" to "#FF0000"), "shape" to mapOf("cornerRadius" to 0),
        "contentPadding" to mapOf("start" to 2), "modifiers" to listOf(mapOf("\$type" to "padding", "all" to 20), mapOf("\$type" to "size", "width" to 100, "height" to 40))
      )),
      host.view("NavigationBarItem", mapOf("selected" to true, "colors" to mapOf("selectedIndicatorColor" to "#00FF00")),
        host.view("Slot", mapOf("slotName" to "label"), host.view("ToggleButton", mapOf("checked" to true)))),
      host.view("Switch", mapOf("checked" to true))))
    val file = File("target/test-png/buttons.png")
    renderPng(file, 300, 400) { root.Content() }
    val image = ImageIO.read(file)
    // Counts pixels whose RGB, with alpha masked off, exactly equals rgb, so blended edge pixels
    // do not count.
    val count = { rgb: Int -> (0 until image.width).sumOf { x -> (0 until image.height).count { y -> image.getRGB(x, y) and 0xFFFFFF == rgb } } }
    // Exactly 100 * 40 = 4000 red pixels: the zero corner radius fills the 100x40 size box edge to
    // edge, and the 20 padding stays outside it.
    assertEquals(100 * 40, count(0xFF0000))
    assertTrue(count(0x00FF00) > 100)
    runComposeUiTest {
      setContent { root.Content() }
      onNode(isSelectable()).assertIsSelected()
      // The ToggleButton and the Switch are the two toggleable nodes, and both were set checked.
      onAllNodes(isToggleable()).apply { get(0).assertIsOn(); get(1).assertIsOn() }
    }
  }

  @Test
  fun clicksReachHostWithPayloadUnlessDisabled() {
    val sent = listOf(
      "Button" to emptyMap(), "NavigationBarItem" to emptyMap(), "Switch" to mapOf("checked" to false),
      "ToggleButton" to mapOf("checked" to true), "Button" to mapOf("enabled" to false)
    ).map { (name, props) ->
      val clicked = host.view(name, props)
      val root = host.view("Host", emptyMap(), clicked)
      runComposeUiTest {
        setContent { root.Content() }
        // onNode needs exactly one match, so each root holds a single clickable view.
        onNode(hasClickAction()).performClick()
      }
      // host.events is shared across iterations; filtering by view keeps each entry to its own
      // click.
      host.events.filter { it.view == clicked }.map { it.name to it.payload }
    }
    val onClick = listOf("onClick" to null)
    val checked = { value: Boolean -> listOf("onCheckedChange" to mapOf("value" to value)) }
    // The Switch starts unchecked and reports true, the ToggleButton starts checked and reports
    // false, and the disabled Button sends nothing.
    assertEquals(listOf(onClick, onClick, checked(true), checked(false), emptyList()), sent)
  }
}
