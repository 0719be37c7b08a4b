/*
 * Draws a snackbar host and, only while it is composed, registers a "showSnackbar" handler on the
 * view that shows a snackbar through the remembered host state and waits for it to leave. The
 * handler maps the options' duration string to Material's SnackbarDuration and the result to a
 * string.
 */
package expo.modules.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ExpoComposeView

data class SnackbarProps(
  val modifiers: MutableState<List<Map<String, Any?>>> = mutableStateOf(emptyList()),
) : ComposeProps

/**
 * "Snackbar": a SnackbarHost. While composed it serves "showSnackbar"(options), which resolves
 * to "dismissed" or "actionPerformed" once the snackbar goes.
 */
class SnackbarView(context: Context, appContext: AppContext) : ExpoComposeView<SnackbarProps>(context, appContext) {
  override val props = SnackbarProps()

  @Composable
  override fun Content() {
    // Remembered so the handler and the drawn host share one state across recompositions;
    // showSnackbar suspends until its snackbar is gone, and calls made meanwhile wait their turn.
    val hostState = remember { SnackbarHostState() }
    DisposableEffect(hostState) {
      // Matching is case-sensitive: "long" gives Long, but "Long" falls through to Short.
      functionHandlers[SHOW_SNACKBAR] = { args ->
        val options = args[0] as SnackbarShowOptions
        val result = hostState.showSnackbar(
          options.message,
          options.actionLabel,
          options.withDismissAction,
          when (options.duration) {
            "long" -> SnackbarDuration.Long
            "indefinite" -> SnackbarDuration.Indefinite
            else -> SnackbarDuration.Short
          },
        )
        if (result == SnackbarResult.ActionPerformed) "actionPerformed" else "dismissed"
      }
      // Once the host leaves composition, calls find no handler instead of reaching a host state
      // that nothing draws.
      onDispose { functionHandlers.remove(SHOW_SNACKBAR) }
    }
    SnackbarHost(hostState, props.modifiers.value.toModifier())
  }

  private companion object {
    const val SHOW_SNACKBAR = "showSnackbar"
  }
}
