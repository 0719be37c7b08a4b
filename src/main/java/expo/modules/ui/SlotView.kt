package expo.modules.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ExpoComposeView

data class SlotProps(
  val slotName: MutableState<String> = mutableStateOf(""),
) : ComposeProps

/**
 * Holds the children that fill one named composable parameter of its parent, such as a list
 * item's leading content. The parent draws it with [renderSlot].
 */
class SlotView(context: Context, appContext: AppContext) : ExpoComposeView<SlotProps>(context, appContext) {
  override val props = SlotProps()

  @Composable
  override fun Content() {
    Children()
  }
}

@Composable
fun renderSlot(slot: SlotView) {
  slot.Children()
}

/** The child slot of this name; read in composition, it follows children being added or removed. */
fun ExpoComposeView<*>.findSlot(name: String): SlotView? =
  composeChildren.filterIsInstance<SlotView>().firstOrNull { it.props.slotName.value == name }
