// The example run (README's start command): the host's part and no more. It loads ExpoUIModule
// through the host stand-in under Robolectric and uses it by name with plain values.
package expo.modules.ui.example

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import expo.modules.kotlin.host.ModuleHost
import expo.modules.kotlin.host.renderPng
import expo.modules.kotlin.views.ComposeFunctionHolder
import expo.modules.ui.ExpoUIModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class Example {
  @OptIn(ExperimentalTestApi::class)
  @Test
  fun run() {
    val host = ModuleHost(ExpoUIModule(), RuntimeEnvironment.getApplication())
    for (name in listOf("isDynamicColorSupported", "switchIconSize", "toggleButtonIconSize", "toggleButtonIconSpacing")) {
      println("constant $name = ${host.constant(name)}")
    }
    @Suppress("UNCHECKED_CAST")
    val colors = host.call("getMaterialColors", mapOf("scheme" to "dark", "seedColor" to "#6750A4")) as Map<String, Int>
    println("getMaterialColors(dark, seed #6750A4): ${colors.size} tokens")
    colors.forEach { (token, argb) -> println("  $token = #%08X".format(argb)) }

    val state = host.construct("ObservableState", mapOf("value" to 1))
    host.callMethod(state, "setOnChange", { value: Any? -> println("ObservableState onChange: $value") })
    host.setProperty(state, "value", mapOf("value" to 42))
    println("ObservableState value = ${host.getProperty(state, "value")}")

    val screen = host.createView("Host", mapOf("colorScheme" to "light"))
    val column = host.createView("LazyColumn", mapOf("contentPadding" to mapOf("start" to 16, "top" to 16, "end" to 16, "bottom" to 16)))
    host.addChild(screen, column)
    host.addChild(column, host.createView("ListItem", mapOf("headline" to "Material 3 from the host", "supportingText" to "ListItem")))
    host.addChild(column, host.createView("AssistChip", mapOf("label" to "Assist chip")))
    host.addChild(column, host.createView("FilterChip", mapOf("label" to "Filter chip", "selected" to true)))
    host.addChild(column, host.createView("Switch", mapOf("checked" to false)))
    host.addChild(column, host.createView("CircularWavyProgressIndicator", mapOf("progress" to 0.6)))

    val png = File("target/example.png")
    renderPng(png, 480, 480) { screen.Content() }
    println("drew ${png.absolutePath}")

    runComposeUiTest {
      setContent { screen.Content() }
      onNodeWithText("Assist chip").performClick()
      onNode(isToggleable()).performClick()
      waitForIdle()
    }
    host.events.forEach { println("event ${it.name} from ${(it.view as ComposeFunctionHolder<*>).name}: ${it.payload}") }
  }
}
