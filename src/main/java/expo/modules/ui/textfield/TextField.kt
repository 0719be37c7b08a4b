/*
 * Draws a Material 3 TextField whose text, change handling and modifier come from TextFieldCore,
 * the same helper the basic field uses; this file adds only the five optional slots and the
 * enabled and singleLine props. The event and the five function handles are passed straight
 * through to that helper.
 */
package expo.modules.ui.textfield

import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.AsyncFunctionHandle
import expo.modules.kotlin.views.AsyncFunctionHandle2
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope
import expo.modules.ui.GenericEventPayload1
import expo.modules.ui.findSlot

/**
 * The props of "TextField" and "BasicTextField". defaultValue is the text the field starts with;
 * later changes to it are not applied.
 */
data class TextFieldProps(
  val defaultValue: String = "",
  val enabled: Boolean = true,
  val singleLine: Boolean = false,
  val modifiers: List<Map<String, Any?>> = emptyList(),
) : ComposeProps

/**
 * A Material 3 TextField; its label, placeholder, leadingIcon, trailingIcon and supportingText are
 * the child slots of those names.
 */
@Composable
fun FunctionalComposableScope.TextFieldContent(
  props: TextFieldProps,
  onValueChange: EventHandle<GenericEventPayload1<String>>,
  setText: AsyncFunctionHandle<String>,
  setSelection: AsyncFunctionHandle2<Int, Int>,
  focus: AsyncFunctionHandle<Unit>,
  blur: AsyncFunctionHandle<Unit>,
  clear: AsyncFunctionHandle<Unit>,
) {
  // The slots are found here, outside the core's lambda, so the lookups run in this function's own
  // composition and follow slot children being added or removed.
  val label = view.findSlot("label")?.let { SlotRenderer(it) }
  val placeholder = view.findSlot("placeholder")?.let { SlotRenderer(it) }
  val leadingIcon = view.findSlot("leadingIcon")?.let { SlotRenderer(it) }
  val trailingIcon = view.findSlot("trailingIcon")?.let { SlotRenderer(it) }
  val supportingText = view.findSlot("supportingText")?.let { SlotRenderer(it) }
  // A slot with no child passes null, and Material then draws no label, icon or supporting text
  // for it; the field's value and its onChange come from the core, not from defaultValue directly.
  TextFieldCore(this, props.defaultValue, props.modifiers, onValueChange, setText, setSelection, focus, blur, clear) { value, onChange, modifier ->
    TextField(
      value = value,
      onValueChange = onChange,
      modifier = modifier,
      enabled = props.enabled,
      singleLine = props.singleLine,
      label = label?.let { renderer -> { renderer() } },
      placeholder = placeholder?.let { renderer -> { renderer() } },
      leadingIcon = leadingIcon?.let { renderer -> { renderer() } },
      trailingIcon = trailingIcon?.let { renderer -> { renderer() } },
      supportingText = supportingText?.let { renderer -> { renderer() } },
    )
  }
}
