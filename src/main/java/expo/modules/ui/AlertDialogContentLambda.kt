/*
 * Renders AlertDialogContent for a scope and props, supplying a dismiss callback that invokes the
 * scope with the module's dismiss-request value built from the stored delegate.
 */
package expo.modules.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope

internal class AlertDialogContentLambda(
  private val onDismissRequestDelegate: EventHandle<Unit>
) : @Composable (FunctionalComposableScope, AlertDialogProps) -> Unit {
  @Composable
  override fun invoke(content: FunctionalComposableScope, props: AlertDialogProps) {
    // Keyed remember reuses this callback until the scope or delegate changes.
    AlertDialogContent(content, props, remember(content, onDismissRequestDelegate) {
      {
        content(
          ExpoUIModule.alertDialogOnDismissRequest(onDismissRequestDelegate),
          Unit
        )
      }
    })
  }
}
