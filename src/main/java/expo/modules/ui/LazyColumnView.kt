package expo.modules.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ExpoComposeView

/** The props of "LazyColumn" and "LazyRow". */
data class LazyListProps(
  val contentPadding: MutableState<ContentPadding?> = mutableStateOf(null),
  val modifiers: MutableState<List<Map<String, Any?>>> = mutableStateOf(emptyList()),
) : ComposeProps

internal fun ContentPadding?.toPaddingValues(): PaddingValues =
  if (this == null) PaddingValues() else PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** "LazyColumn": its children as lazy items, top to bottom. */
class LazyColumnView(context: Context, appContext: AppContext) : ExpoComposeView<LazyListProps>(context, appContext) {
  override val props = LazyListProps()

  @Composable
  override fun Content() {
    // Read here, in composition, so that adding or removing a child redraws.
    val children = composeChildren
    LazyColumn(
      modifier = props.modifiers.value.toModifier(),
      contentPadding = props.contentPadding.value.toPaddingValues(),
    ) {
      items(children) { it.Content() }
    }
  }
}
