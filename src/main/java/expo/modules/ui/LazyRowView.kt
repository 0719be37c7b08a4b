package expo.modules.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ExpoComposeView

/** "LazyRow": its children as lazy items, start to end. */
class LazyRowView(context: Context, appContext: AppContext) : ExpoComposeView<LazyListProps>(context, appContext) {
  override val props = LazyListProps()

  @Composable
  override fun Content() {
    // Read here, in composition, so that adding or removing a child redraws.
    val children = composeChildren
    LazyRow(
      modifier = props.modifiers.value.toModifier(),
      contentPadding = props.contentPadding.value.toPaddingValues(),
    ) {
      items(children) { it.Content() }
    }
  }
}
