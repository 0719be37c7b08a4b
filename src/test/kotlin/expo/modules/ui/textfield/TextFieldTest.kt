/*
 * Drives text fields by name through the module host under Robolectric, composing a bare Host root
 * whose children are the fields. Each test types into the field, calls its view functions through
 * callViewFunction, or changes its props, and then checks both the semantics tree and the
 * onValueChange payloads the host recorded. Calls are made on the main looper's thread, so the
 * returned Deferred has usually finished by the time the call returns.
 */
package expo.modules.ui.textfield

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotFocused
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.text.TextRange
import expo.modules.kotlin.host.ModuleHost
import expo.modules.kotlin.views.ExpoComposeView
import expo.modules.ui.ExpoUIModule
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class TextFieldTest {
  private val host = ModuleHost(ExpoUIModule(), RuntimeEnvironment.getApplication())
  private val root = host.createView("Host")
  /**
   * Matches the node that carries editable text, which keeps the field apart from label or
   * placeholder nodes that show text too.
   */
  private val editable = SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)

  /**
   * The value of each onValueChange payload in the order it was sent; the host sees the payload as
   * a map because Convert.toHost turns it into one.
   */
  private fun values() = host.events.filter { it.name == "onValueChange" }.map { (it.payload as Map<*, *>)["value"] }

  /** A child of [parent] that shows [text]. */
  private fun addText(parent: ExpoComposeView<*>, text: String) =
    host.addChild(parent, host.createView("ListItem", mapOf("headline" to text)))

  /**
   * The field is added under root so that root.Content draws it among the root's children.
   */
  private fun field(name: String, props: Map<String, Any?> = emptyMap()) =
    host.createView(name, props).also { host.addChild(root, it) }

  @Test
  fun typedTextReachesOnValueChange() = runComposeUiTest {
    val field = field("TextField")
    // The slot's slotName places its child, the "Name" text, as the field's label.
    val label = host.createView("Slot", mapOf("slotName" to "label"))
    addText(label, "Name")
    host.addChild(field, label)
    setContent { root.Content() }

    onNodeWithText("Name").assertExists()
    onNode(editable).performTextInput("abc")
    onNode(editable).assertTextEquals("abc")
    // Typing three characters reports the whole text once, as a single value.
    assertEquals(listOf("abc"), values())
  }

  @Test
  fun setTextSetSelectionAndClear() = runComposeUiTest {
    val field = field("BasicTextField")
    host.addChild(field, host.createView("InnerTextField"))
    val placeholder = host.createView("Placeholder")
    addText(placeholder, "Empty")
    host.addChild(field, placeholder)
    setContent { root.Content() }
    val text = onNode(editable)
    onNodeWithText("Empty").assertExists()

    host.callViewFunction(field, "setText", "hello")
    text.assertTextEquals("hello")
    onNodeWithText("Empty").assertDoesNotExist()

    host.callViewFunction(field, "setSelection", 1, 3)
    // The range 1 to 3 selects "el" of "hello".
    text.assert(SemanticsMatcher.expectValue(SemanticsProperties.TextSelectionRange, TextRange(1, 3)))

    host.callViewFunction(field, "clear")
    text.assertTextEquals("")
    onNodeWithText("Empty").assertExists()
    // setText and clear each report a value, but setSelection reports none.
    assertEquals(listOf("hello", ""), values())
  }

  @Test
  fun focusBlurAndRemoval() = runComposeUiTest {
    val field = field("TextField")
    setContent { root.Content() }

    host.callViewFunction(field, "focus")
    onNode(editable).assertIsFocused()
    host.callViewFunction(field, "blur")
    onNode(editable).assertIsNotFocused()

    // The field serves these five functions only while it is composed.
    assertEquals(setOf("setText", "setSelection", "focus", "blur", "clear"), field.functionHandlers.keys)
    host.removeChild(root, field)
    // Lets the recomposition that drops the removed field run, so its handlers are gone before the
    // check.
    waitForIdle()
    assertTrue(field.functionHandlers.isEmpty())
  }

  @Test
  fun disabledFieldTakesNoTyping() = runComposeUiTest {
    field("TextField", mapOf("enabled" to false))
    setContent { root.Content() }

    onNode(editable).assertIsNotEnabled()
    // Typing into a disabled node makes performTextInput throw, so the failure is caught, and the
    // test then checks that nothing was typed or reported.
    assertTrue(runCatching { onNode(editable).performTextInput("abc") }.isFailure)
    onNode(editable).assertTextEquals("")
    assertEquals(emptyList<Any?>(), values())
  }

  @Test
  fun argumentCounts() = runComposeUiTest {
    val field = field("TextField")
    setContent { root.Content() }

    // A call without arguments passes Unit.
    val handler = mutableStateOf<suspend (Any?) -> Any?>({ it })
    // The handler echoes its argument, so getting Unit back shows that an empty argument array
    // reaches the handler as Unit.
    assertEquals(Unit, runBlocking { TextFieldCoreFocusLambda(handler)(emptyArray()) })
    // getCompleted needs no waiting here: the main-queue dispatcher runs the handler at once on
    // the main thread.
    assertEquals(Unit, host.callViewFunction(field, "clear").getCompleted())

    val failed = host.callViewFunction(field, "setSelection", 1)
    // With one argument for a function that reads two, the handler fails; the Deferred completes
    // with that exception, and because mainQueue has a SupervisorJob the failure does not cancel
    // the queue.
    assertTrue(failed.getCompletionExceptionOrNull() is ArrayIndexOutOfBoundsException)
  }
}
