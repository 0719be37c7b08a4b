/*
 * Tests ExpoUIModule's constants, its getMaterialColors function and its ObservableState class
 * through a ModuleHost under Robolectric. Colour maps are checked by scheme, seed and night mode,
 * and the function is shown to need a context. ObservableState is checked for values, change
 * callbacks and writes from another thread. A list of modifier maps is drawn and measured in
 * pixels. colors() casts the function's result to token names mapped to ARGB Ints.
 */
package expo.modules.ui

import android.os.Looper
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.host.ModuleHost
import expo.modules.kotlin.host.renderPng
import expo.modules.ui.colors.seedColorScheme
import expo.modules.ui.colors.toTokenMap
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import javax.imageio.ImageIO
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ExpoUIModuleTest {
  private val host = ModuleHost(ExpoUIModule(), RuntimeEnvironment.getApplication())

  @Suppress("UNCHECKED_CAST")
  private fun colors(options: Map<String, Any?>?) = host.call("getMaterialColors", options) as Map<String, Int>

  @Test
  fun constants() {
    assertEquals(true, host.constant("isDynamicColorSupported"))
    assertEquals(16f, host.constant("switchIconSize"))
    // The toggle-button constants are ToggleButtonDefaults' dp values as floats.
    assertEquals(ToggleButtonDefaults.IconSize.value, host.constant("toggleButtonIconSize"))
    assertEquals(ToggleButtonDefaults.IconSpacing.value, host.constant("toggleButtonIconSpacing"))
  }

  @Test
  fun materialColorsFollowSchemeSeedAndNightMode() {
    val light = colors(mapOf("scheme" to "light"))
    val dark = colors(mapOf("scheme" to "dark"))
    assertTrue(light.keys.containsAll(listOf("primary", "onPrimary", "surface", "background", "outline")))
    assertTrue(Color(light.getValue("background")).luminance() > Color(dark.getValue("background")).luminance())
    // Dynamic colour on SDK 35: the scheme seeded by the system accent colour.
    val accent = RuntimeEnvironment.getApplication().getColor(android.R.color.system_accent1_500)
    // The unseeded dark scheme equals the one seeded by the system accent colour with the dark
    // flag true.
    assertEquals(seedColorScheme(accent, true).toTokenMap(), dark)

    val seeded = colors(mapOf("scheme" to "dark", "seedColor" to "#FF0000"))
    assertEquals(seedColorScheme(0xFFFF0000.toInt(), true).toTokenMap(), seeded)
    // A seedColor string overrides the accent, so the map differs from the unseeded one.
    assertNotEquals(dark, seeded)

    // No scheme: the system's night mode decides.
    assertEquals(light, colors(null))
    // Adds night mode for the rest of this test, after which both an empty map and null give the
    // dark colours.
    RuntimeEnvironment.setQualifiers("+night")
    assertEquals(dark, colors(emptyMap()))
    assertEquals(dark, colors(null))
  }

  @Test
  fun materialColorsNeedAContext() {
    val noContext = ModuleHost(ExpoUIModule(), null)
    // With a null context the call throws ReactContextLost.
    assertThrows(Exceptions.ReactContextLost::class.java) { noContext.call("getMaterialColors", null) }
  }

  @Test
  fun observableStateValueAndOnChange() {
    val state = host.construct("ObservableState", mapOf("value" to 1))
    assertEquals(1, host.getProperty(state, "value"))
    assertEquals(true, host.getProperty(state, "isObservableState"))

    val seen = mutableListOf<Any?>()
    host.callMethod(state, "setOnChange", { value: Any? -> seen += value })
    // Writes take a map holding the new value under "value"; the callback gets the bare value.
    host.setProperty(state, "value", mapOf("value" to "two"))
    assertEquals("two", host.getProperty(state, "value"))
    assertEquals(listOf<Any?>("two"), seen)

    // Passing null removes the callback, so the next write is not seen.
    host.callMethod(state, "setOnChange", null)
    host.setProperty(state, "value", mapOf("value" to 3))
    assertEquals(3, host.getProperty(state, "value"))
    assertEquals(listOf<Any?>("two"), seen)
    // Constructed with no value, the state holds null.
    assertEquals(null, host.getProperty(host.construct("ObservableState", emptyMap<String, Any?>()), "value"))
  }

  @Test
  fun observableStateSetOffTheMainThreadLandsOnIt() {
    val state = host.construct("ObservableState", mapOf("value" to 1))
    var result: Any? = null
    // Written from another thread, setProperty returns a Job, and the value changes only after the
    // main looper runs it.
    thread { result = host.setProperty(state, "value", mapOf("value" to 2)) }.join()
    assertTrue(result is Job)
    assertEquals(1, host.getProperty(state, "value"))
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(2, host.getProperty(state, "value"))
  }

  @Test
  fun modifiersApplyEachKnownTypeAndSkipUnknownOnes() {
    fun column(vararg modifiers: Map<String, Any?>) = host.createView("LazyColumn", mapOf("modifiers" to modifiers.toList()))
    val root = host.createView("Host")
    val list = host.createView("LazyColumn")
    host.addChild(root, list)
    host.addChild(list, column(
      mapOf("\$type" to "fillMaxWidth"), mapOf("\$type" to "size", "height" to 50),
      mapOf("\$type" to "padding", "start" to 10, "top" to 5, "end" to 20, "bottom" to 5),
      mapOf("\$type" to "background", "color" to "#FF0000"), mapOf("\$type" to "rotate", "degrees" to 45),
    ))
    host.addChild(list, column(
      mapOf("\$type" to "size", "width" to 60, "height" to 40), mapOf("\$type" to "padding", "all" to 10),
      mapOf("\$type" to "background", "color" to 0xFF00FF00.toInt()),
    ))
    val file = File("target/test-png/modifiers.png")
    renderPng(file, 200, 200) { root.Content() }
    val image = ImageIO.read(file)
    // RGB is compared with alpha masked off, over the whole 200x200 image.
    fun count(rgb: Int) = (0 until 200).sumOf { x -> (0 until 200).count { y -> image.getRGB(x, y) and 0xFFFFFF == rgb } }
    // Width 200 less start 10 and end 20 is 170, and height 50 less 5 top and bottom is 40: 6800
    // red pixels. The rotate, placed after background, leaves the red box unturned.
    assertEquals(170 * 40, count(0xFF0000))
    // Size 60x40 less 10 on each side leaves 40x20 = 800 green pixels; this colour is given as an
    // ARGB Int rather than a string.
    assertEquals(40 * 20, count(0x00FF00))
  }
}
