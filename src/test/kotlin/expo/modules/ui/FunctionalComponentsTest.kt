/*
 * Tests function-based components shown inside a Card in a Host: ListItem with slots, Divider,
 * chips, a wavy progress indicator and AlertDialog. Each is checked by counting pixels of one
 * colour in a rendered PNG. A Compose UI test also finds or clicks their text. The events that
 * reach the host are compared in order.
 */
package expo.modules.ui

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.v2.runComposeUiTest
import expo.modules.kotlin.host.HostEvent
import expo.modules.kotlin.host.ModuleHost
import expo.modules.kotlin.host.renderPng
import expo.modules.kotlin.views.ExpoComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class FunctionalComponentsTest {
  private val host = ModuleHost(ExpoUIModule(), RuntimeEnvironment.getApplication())


  /**
   * A Slot view with slotName set to name, holding the given children.
   */
  private fun slot(name: String, vararg children: View) = host.view("Slot", mapOf("slotName" to name), *children)

  /** The components in a card in a Host view. */
  private fun screen(vararg children: View) = host.view("Host", emptyMap(), host.view("Card", emptyMap(), *children))

  /** Renders [root] to a PNG and reads it back. */
  private fun png(root: ExpoComposeView<*>, name: String): BufferedImage {
    val file = File("target/test-png/$name.png")
    renderPng(file, 300, 400) { root.Content() }
    return ImageIO.read(file)
  }

  /** The number of pixels of colour [rgb] in [root]'s PNG. */
  private fun pixels(root: ExpoComposeView<*>, rgb: Int, name: String): Int {
    val image = png(root, name)
    // Counts pixels whose RGB, with alpha masked off, exactly matches rgb.
    return (0 until image.width).sumOf { x -> (0 until image.height).count { y -> image.getRGB(x, y) and 0xFFFFFF == rgb } }
  }

  /**
   * Blue pixel count for the indicator at value; null leaves progress unset.
   */
  private fun progress(value: Float?, name: String) = pixels(
    screen(host.view("CircularWavyProgressIndicator", mapOf("progress" to value, "color" to "#0000FF"))), 0x0000FF, name
  )

  @Test
  fun drawsEachWithItsPropsInHostPng() {
    val root = screen(
      host.view("ListItem", mapOf("headline" to "Inbox", "supportingText" to "3 new"),
        slot("leading", host.view("AssistChip", mapOf("label" to "A"))), slot("trailing", host.view("AssistChip", mapOf("label" to "Z")))),
      host.view("Divider", mapOf("thickness" to 6, "color" to "#FF0000")),
      host.view("AssistChip", mapOf("label" to "Help")),
      host.view("FilterChip", mapOf("label" to "Mine", "selected" to true)),
    )
    // A 6 px red divider at least 250 px wide gives at least 1500 red pixels.
    assertTrue(pixels(root, 0xFF0000, "screen") >= 6 * 250)
    runComposeUiTest {
      setContent { root.Content() }
      listOf("Inbox", "3 new", "A", "Z", "Help", "Mine").forEach { onNodeWithText(it).assertExists() }
    }
  }

  @Test
  fun progressIsIndeterminateWithoutValue() {
    val quarter = progress(0.25f, "progress-quarter")
    assertTrue(quarter > 0)
    // A full ring draws more than twice the pixels of a quarter ring; with no value the
    // indeterminate indicator still draws.
    assertTrue(progress(1f, "progress-full") > 2 * quarter)
    assertTrue(progress(null, "progress-indeterminate") > 0)
  }

  @Test
  fun chipClicksReachHostUnlessDisabled() {
    val assist = host.view("AssistChip", mapOf("label" to "Help"))
    val filter = host.view("FilterChip", mapOf("label" to "Mine"))
    val root = screen(assist, filter, host.view("AssistChip", mapOf("label" to "Off", "enabled" to false)))
    runComposeUiTest {
      setContent { root.Content() }
      // The disabled chip is clicked as well but sends nothing.
      listOf("Help", "Mine", "Off").forEach { onNodeWithText(it).performClick() }
    }
    // Chip clicks arrive as onNativeClick with an empty map, in click order.
    assertEquals(
      listOf(HostEvent(assist, "onNativeClick", emptyMap<String, Any?>()), HostEvent(filter, "onNativeClick", emptyMap<String, Any?>())),
      host.events
    )
  }

  @Test
  fun chipBorderIsMaterialsWhenNull() {
    val border = mapOf("width" to 4, "color" to "#00FF00")
    // The file name carries the prop count, so the two renders write chip-1 and chip-2.
    val green = { props: Map<String, Any?> -> pixels(screen(host.view("FilterChip", props)), 0x00FF00, "chip-${props.size}") }
    // Without a border prop the chip draws no green.
    assertEquals(0, green(mapOf("label" to "Mine")))
    assertTrue(green(mapOf("label" to "Mine", "border" to border)) > 100)
  }

  @Test
  fun alertDialogShowsItsPropsAndSlotsAndSendsDismissal() {
    val ok = host.view("AssistChip", mapOf("label" to "OK"))
    val dialog = host.view("AlertDialog", mapOf("title" to "Delete?", "text" to "It is gone for good."),
      slot("confirmButton", ok), slot("dismissButton", host.view("AssistChip", mapOf("label" to "Cancel"))))
    val root = host.view("Host", emptyMap(), dialog)
    // The dialog's surface covers the scrim in the middle.
    val image = png(root, "dialog")
    // The scrim corner and the dialog centre must differ in colour.
    assertNotEquals(image.getRGB(1, 1), image.getRGB(150, 200))
    runComposeUiTest {
      setContent { root.Content() }
      listOf("Delete?", "It is gone for good.", "Cancel").forEach { onNodeWithText(it).assertExists() }
      onNodeWithText("OK").performClick()
      // A click on the scrim, outside the dialog, asks to dismiss it.
      onAllNodes(isRoot()).onLast().performTouchInput { click(Offset(1f, 1f)) }
    }
    // The confirm button's click comes first, then onDismissRequest with a null payload from the
    // scrim click.
    assertEquals(
      listOf(HostEvent(ok, "onNativeClick", emptyMap<String, Any?>()), HostEvent(dialog, "onDismissRequest", null)),
      host.events
    )
  }
}
