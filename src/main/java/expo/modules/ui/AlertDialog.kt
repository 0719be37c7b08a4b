/*
 * Shows a Material 3 alert dialog whose buttons come from the view's named slots and whose title
 * and text come from props. Dismissal goes to the passed callback.
 */
package expo.modules.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.FunctionalComposableScope

/**
 * All fields are optional, and a null title or text leaves that area out of the dialog.
 */
data class AlertDialogProps(
  val title: String? = null,
  val text: String? = null,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/**
 * A Material 3 alert dialog; its buttons are the children of the "confirmButton" and
 * "dismissButton" slots.
 */
@Composable
fun AlertDialogContent(
  scope: FunctionalComposableScope,
  props: AlertDialogProps,
  onDismissRequest: () -> Unit
) {
  // A slot that is not found comes back null and is checked before it is rendered.
  val confirmButton = scope.view.findSlot("confirmButton")
  val dismissButton = scope.view.findSlot("dismissButton")
  // The confirm button always gets a lambda, which draws nothing when there is no slot, while a
  // missing dismiss slot, title or text passes null.
  AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = { confirmButton?.let { renderSlot(it) } },
    modifier = props.modifiers.toModifier(),
    dismissButton = dismissButton?.let { { renderSlot(it) } },
    title = props.title?.let { { Text(it) } },
    text = props.text?.let { { Text(it) } }
  )
}
