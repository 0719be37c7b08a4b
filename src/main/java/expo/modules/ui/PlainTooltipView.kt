/*
 * Wraps its children in a Material 3 tooltip box that shows a plain text tooltip above them. Both
 * props are MutableState, so Content reads their values during composition, and a new text or
 * modifier list set by the host redraws the view. The tooltip state is remembered, so a redraw
 * keeps whether the tooltip is showing.
 */
package expo.modules.ui

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ExpoComposeView

/**
 * The defaults are empty text and no modifiers.
 */
data class PlainTooltipProps(
  val text: MutableState<String> = mutableStateOf(""),
  val modifiers: MutableState<List<Map<String, Any?>>> = mutableStateOf(emptyList()),
) : ComposeProps

/** "PlainTooltip": its children, with a plain tooltip of `text` shown on long press or hover. */
class PlainTooltipView(context: Context, appContext: AppContext) : ExpoComposeView<PlainTooltipProps>(context, appContext) {
  override val props = PlainTooltipProps()

  /**
   * TooltipBox and rememberTooltipState are experimental Material 3 APIs, so they need this
   * opt-in.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    // The position provider places the tooltip above its anchor.
    TooltipBox(
      positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above),
      tooltip = { PlainTooltip { Text(props.text.value) } },
      state = rememberTooltipState(),
      modifier = props.modifiers.value.toModifier(),
    ) {
      // The children are the anchor that the tooltip is shown for.
      Children()
    }
  }
}
