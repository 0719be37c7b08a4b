/*
 * Checks view classes by rendering them through a ModuleHost and reading pixels back: tinted Image
 * and Icon, lazy lists, the Host's colour scheme and RNHostView sizing. A Compose UI test covers
 * tooltips and the snackbar function. An 8x8 picture, half white and half transparent, is written
 * per test instance. A tint therefore colours only its left half, and a pixel read there shows the
 * tint. Unknown enum strings are checked to throw.
 */
package expo.modules.ui

import android.view.View
import android.view.View.MeasureSpec
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.PixelMap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.unit.Density
import expo.modules.kotlin.host.ModuleHost
import expo.modules.kotlin.host.renderPng
import expo.modules.kotlin.views.ExpoComposeView
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import org.jetbrains.skia.Surface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

private const val RED = 0xFFFF0000.toInt()
private const val GREEN = 0xFF00FF00.toInt()
private const val BLUE = 0xFF0000FF.toInt()

@OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ClassViewsTest {
  private val host = ModuleHost(ExpoUIModule(), RuntimeEnvironment.getApplication())
  private val dir = File("target/class-views").apply { mkdirs() }

  // 8x8: the left half white, the right half transparent.
  private val picture = File(dir, "half.png").apply {
    val surface = Surface.makeRasterN32Premul(8, 8)
    // Colour -1 is opaque white; the rect spans x 0 to 4, the left half.
    surface.canvas.drawRect(Rect(0f, 0f, 4f, 8f), Paint().apply { color = -1 })
    writeBytes(surface.makeImageSnapshot().encodeToData(EncodedImageFormat.PNG)!!.bytes)
  }

  private fun size(side: Int) = listOf(mapOf("\$type" to "size", "width" to side, "height" to side))


  private fun icon(tint: String) =
    host.view("Icon", mapOf("source" to mapOf("uri" to picture.path), "tint" to tint, "modifiers" to size(20)))

  // Renders root into a 100x100 PNG under name and decodes it into a PixelMap for per-pixel reads.
  private fun render(root: ExpoComposeView<*>, name: String): PixelMap {
    val file = File(dir, "$name.png")
    renderPng(file, 100, 100) { root.Content() }
    return Image.makeFromEncoded(file.readBytes()).toComposeImageBitmap().toPixelMap()
  }

  @Test
  fun imageShowsThePictureWithItsTint() {
    val image = host.view(
      "Image",
      mapOf(
        "source" to mapOf("uri" to "file://${picture.absolutePath}"), "tint" to "#FF0000",
        "contentScale" to "fillBounds", "alignment" to "topStart", "modifiers" to size(20),
      ),
    )
    // fillBounds stretches 8x8 to 20x20, so the white half spans x 0 to 9 and turns red; x 3 is
    // red and x 17, in the transparent half, is not.
    val pixels = render(host.view("Host", mapOf("colorScheme" to "light"), image), "image")
    assertEquals(RED, pixels[3, 10].toArgb())
    assertNotEquals(RED, pixels[17, 10].toArgb())
  }

  @Test
  fun noSourceDrawsNothing() {
    val pixels = render(host.view("Host", emptyMap(), host.view("Image"), host.view("Icon")), "no-source")
    // Neither the Image nor the Icon has a source, so the pixel stays fully transparent.
    assertEquals(0f, pixels[5, 5].alpha)
  }

  @Test
  fun unknownEnumStringsThrow() {
    val image = host.view("Image")
    // An unknown string throws IllegalArgumentException whether set by updateProps or given at
    // creation.
    assertThrows(IllegalArgumentException::class.java) { host.updateProps(image, mapOf("contentScale" to "stretch")) }
    assertThrows(IllegalArgumentException::class.java) { host.updateProps(image, mapOf("alignment" to "middle")) }
    assertThrows(IllegalArgumentException::class.java) { host.view("Host", mapOf("colorScheme" to "sepia")) }
  }

  @Test
  fun lazyListsShowOneItemPerChild() {
    val padding = mapOf("contentPadding" to mapOf("top" to 5, "start" to 5))
    val column = host.view("LazyColumn", padding, icon("#FF0000"), icon("#00FF00"), icon("#0000FF"))
    val rows = render(host.view("Host", emptyMap(), column), "lazy-column")
    // With top and start padding 5 and 20 px icons, items span y 5–24, 25–44 and 45–64, centred at
    // 15, 35 and 55; x 8 lies in the tinted half, x 5–14.
    assertEquals(listOf(RED, GREEN, BLUE), listOf(15, 35, 55).map { rows[8, it].toArgb() })
    val row = host.view("LazyRow", padding, icon("#FF0000"), icon("#00FF00"), icon("#0000FF"))
    val columns = render(host.view("Host", emptyMap(), row), "lazy-row")
    // In the row the items span x 5–24, 25–44 and 45–64; x 8, 28 and 48 each fall in an icon's
    // tinted left half, and y 15 lies within 5–24.
    assertEquals(listOf(RED, GREEN, BLUE), listOf(8, 28, 48).map { columns[it, 15].toArgb() })
  }

  @Test
  fun hostFollowsItsColorSchemeOncePerBatchAndRNHostViewTakesItsChildsSize() {
    val child = View(RuntimeEnvironment.getApplication()).apply {
      // Measured at exactly 30x40 before entering the tree, so RNHostView has a fixed size to
      // take.
      measure(MeasureSpec.makeMeasureSpec(30, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY))
    }
    val root = host.view("Host", mapOf("colorScheme" to "light"), host.view("RNHostView", emptyMap(), child))
    val scene = ImageComposeScene(100, 100, Density(1f)) { root.Content() }
    fun pixels(time: Long) = scene.render(time).toComposeImageBitmap().toPixelMap()
    val light = pixels(0)
    // (25, 35) lies inside the 30x40 box and (35, 45) outside it on both axes, so this light pixel
    // and the transparent one next show the drawn area follows the child.
    assertTrue(light[25, 35].luminance() > 0.5f)
    assertEquals(0f, light[35, 45].alpha)
    host.updateProps(root, mapOf("colorScheme" to "dark"))
    // Frame times are nanoseconds; rendering one second later draws the recomposed dark scheme.
    assertTrue(pixels(1_000_000_000)[25, 35].luminance() < 0.5f)
    scene.close()
  }

  @Test
  fun tooltipsShowTheirTextOnLongPress() = runComposeUiTest {
    val plain = host.view("PlainTooltip", mapOf("text" to "Hint"), icon("#FF0000"))
    val rich = host.view("RichTooltip", mapOf("title" to "Title", "text" to "Body"), icon("#0000FF"))
    val root = host.view("Host", emptyMap(), host.view("LazyColumn", emptyMap(), plain, rich))
    setContent { root.Content() }
    onNodeWithText("Hint").assertDoesNotExist()
    // The tooltips' anchors, in order.
    val anchors = onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick))
    // anchors[1] is the rich tooltip, pressed first, so its title and body appear before the plain
    // hint.
    anchors[1].performTouchInput { longClick() }
    onNodeWithText("Title").assertExists()
    onNodeWithText("Body").assertExists()
    anchors[0].performTouchInput { longClick() }
    onNodeWithText("Hint").assertExists()
  }

  @Test
  fun showSnackbarShowsTheMessageAndResolves() = runComposeUiTest {
    val snackbar = host.view("Snackbar")
    val root = host.view("Host", emptyMap(), snackbar)
    setContent { root.Content() }
    val options = mapOf("message" to "Saved", "actionLabel" to "Undo", "duration" to "indefinite")
    // The returned Deferred completes with the snackbar's result, and getCompleted throws if it
    // has not completed yet.
    val acted = host.callViewFunction(snackbar, "showSnackbar", options)
    onNodeWithText("Saved").assertExists()
    onNodeWithText("Undo").performClick()
    waitForIdle()
    assertEquals("actionPerformed", acted.getCompleted())
    val timed = host.callViewFunction(snackbar, "showSnackbar", mapOf("message" to "Gone"))
    onNodeWithText("Gone").assertExists()
    // With no duration given the snackbar times out; advancing the clock 5 s and idling the main
    // looper lets it dismiss and resolve.
    mainClock.advanceTimeBy(5_000)
    ShadowLooper.idleMainLooper()
    assertEquals("dismissed", timed.getCompleted())
  }
}
