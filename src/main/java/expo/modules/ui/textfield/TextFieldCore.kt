/*
 * Keeps a text field's value in Compose state and lets the host drive it through five async
 * functions. Typed edits, setText and clear all go through update. update stores the value and
 * sends onValueChange only when the text differs, while setSelection writes the selection directly
 * and sends nothing. Each handler is held in rememberUpdatedState and entered into
 * scope.view.functionHandlers under its handle's name by a DisposableEffect, whose result object
 * removes that name again. So a handle answers only while this composable is composed. The
 * caller's field draws the value and receives the focus requester and, inside a dropdown menu box,
 * the menu anchor.
 */
package expo.modules.ui.textfield

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import expo.modules.kotlin.views.AsyncFunctionHandle
import expo.modules.kotlin.views.AsyncFunctionHandle2
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope
import expo.modules.ui.GenericEventPayload1
import expo.modules.ui.menu.LocalExposedDropdownMenuBoxScope
import expo.modules.ui.toModifier

/**
 * What TextField and BasicTextField share: the text state, the onValueChange event, focus, and the
 * five async functions, served while composed. [field] draws the field itself with the given
 * value, change callback and modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TextFieldCore(
  scope: FunctionalComposableScope,
  defaultValue: String,
  modifiers: List<Map<String, Any?>>,
  onValueChange: EventHandle<GenericEventPayload1<String>>,
  setText: AsyncFunctionHandle<String>,
  setSelection: AsyncFunctionHandle2<Int, Int>,
  focus: AsyncFunctionHandle<Unit>,
  blur: AsyncFunctionHandle<Unit>,
  clear: AsyncFunctionHandle<Unit>,
  field: @Composable (value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, modifier: Modifier) -> Unit,
) {
  // Seeded from defaultValue on first composition only; a later defaultValue is ignored while this
  // call stays composed.
  var value by remember { mutableStateOf(TextFieldValue(defaultValue)) }
  val focusRequester = remember { FocusRequester() }
  val focusManager = LocalFocusManager.current

  // Selection-only changes are not reported: the host hears of the text alone.
  fun update(newValue: TextFieldValue) {
    // Compared before the assignment below, since afterwards value.text would always equal
    // newValue.text.
    val changed = newValue.text != value.text
    value = newValue
    if (changed) {
      scope(onValueChange, GenericEventPayload1(newValue.text))
    }
  }

  // The argument is cast to String, so another type throws ClassCastException; the cursor goes to
  // the end, e.g. "abc" gives TextRange(3).
  val setTextHandler = rememberUpdatedState<suspend (Any?) -> Any?> { text ->
    val newText = text as String
    update(TextFieldValue(newText, TextRange(newText.length)))
  }
  val focusHandler = rememberUpdatedState<suspend (Any?) -> Any?> { focusRequester.requestFocus() }
  val blurHandler = rememberUpdatedState<suspend (Any?) -> Any?> { focusManager.clearFocus() }
  // Both arguments must be Ints; update is skipped, so the host hears nothing of a selection
  // change.
  val setSelectionHandler = rememberUpdatedState<suspend (Any?, Any?) -> Any?> { start, end ->
    value = value.copy(selection = TextRange(start as Int, end as Int))
  }
  // Clearing an already empty field sends no onValueChange, since the text stays the same.
  val clearHandler = rememberUpdatedState<suspend (Any?) -> Any?> { update(TextFieldValue("")) }

  // Keyed on view and handle: a change in either disposes the old effect, removing the old name,
  // before the new name is entered.
  DisposableEffect(scope.view, setText) {
    // The lambda reads the State only when invoked, so it runs the handler from the latest
    // composition.
    scope.view.functionHandlers[setText.name] = { args -> TextFieldCoreSetTextLambda(setTextHandler)(args) }
    TextFieldCoreSetTextEffect(scope, setText)
  }
  DisposableEffect(scope.view, focus) {
    scope.view.functionHandlers[focus.name] = { args -> TextFieldCoreFocusLambda(focusHandler)(args) }
    TextFieldCoreFocusEffect(scope, focus)
  }
  DisposableEffect(scope.view, blur) {
    scope.view.functionHandlers[blur.name] = { args -> TextFieldCoreBlurLambda(blurHandler)(args) }
    TextFieldCoreBlurEffect(scope, blur)
  }
  DisposableEffect(scope.view, setSelection) {
    scope.view.functionHandlers[setSelection.name] = { args -> TextFieldCoreSetSelectionLambda(setSelectionHandler)(args) }
    TextFieldCoreSetSelectionEffect(scope, setSelection)
  }
  DisposableEffect(scope.view, clear) {
    scope.view.functionHandlers[clear.name] = { args -> TextFieldCoreClearLambda(clearHandler)(args) }
    TextFieldCoreClearEffect(scope, clear)
  }

  // Inside an ExposedDropdownMenuBox the field is the menu's anchor.
  val menuBoxScope = LocalExposedDropdownMenuBoxScope.current
  // Outside a menu box the scope is null and a plain Modifier is used.
  val anchor = menuBoxScope?.run { Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable) } ?: Modifier
  // Host modifiers come first, then the anchor; focusRequester is attached last so focus() reaches
  // this field.
  field(value, ::update, modifiers.toModifier().then(anchor).focusRequester(focusRequester))
}
