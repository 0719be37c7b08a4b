/*
 * Wraps its children in a Material 3 tooltip box that shows a rich tooltip above them, with an
 * optional title over its text. All props are MutableState, so reading them in Content makes a
 * change set by the host redraw the view. The tooltip state is remembered across redraws, so a new
 * title or text keeps whether the tooltip is open.
 */
package expo.modules.ui

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RichTooltip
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

/** No title: the tooltip shows the text alone. */
data class RichTooltipProps(
  val title: MutableState<String?> = mutableStateOf(null),
  val text: MutableState<String> = mutableStateOf(""),
  val modifiers: MutableState<List<Map<String, Any?>>> = mutableStateOf(emptyList()),
) : ComposeProps

/** "RichTooltip": its children, with a rich tooltip (title and text) shown on long press or hover. */
class RichTooltipView(context: Context, appContext: AppContext) : ExpoComposeView<RichTooltipProps>(context, appContext) {
  override val props = RichTooltipProps()

  /**
   * TooltipBox, RichTooltip and rememberTooltipState are experimental Material 3 APIs, so they
   * need this opt-in.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  override fun Content() {
    // The title is read here, in Content's own scope, while the text is read only inside the
    // tooltip lambda.
    val title = props.title.value
    // The position provider places the tooltip above its anchor.
    TooltipBox(
      positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above),
      tooltip = {
        RichTooltip(title = title?.let { { Text(it) } }) { Text(props.text.value) }
      },
      state = rememberTooltipState(),
      modifier = props.modifiers.value.toModifier(),
    ) {
      // The children are the anchor that the tooltip is shown for.
      Children()
    }
  }
}
