/*
 * Draws a Material icon from a local image: the source is decoded once per distinct value and kept
 * across recompositions, the icon has no content description, and the tint falls back to the
 * ambient content colour.
 */
package expo.modules.ui.icon

import android.content.Context
import android.graphics.Color
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ExpoComposeView
import expo.modules.ui.composeOrNull
import expo.modules.ui.graphics.ImageSource
import expo.modules.ui.toModifier

/** No tint: the icon takes the surrounding content colour. */
data class IconProps(
  val source: MutableState<ImageSource?> = mutableStateOf(null),
  val tint: MutableState<Color?> = mutableStateOf(null),
  val modifiers: MutableState<List<Map<String, Any?>>> = mutableStateOf(emptyList()),
) : ComposeProps

/** "Icon": a Material icon drawn from a local image file. */
class IconView(context: Context, appContext: AppContext) : ExpoComposeView<IconProps>(context, appContext) {
  override val props = IconProps()

  @Composable
  override fun Content() {
    // Reading the state here makes a new source recompose; as ImageSource is a data class, an
    // equal uri keeps the old bitmap even if the file has changed, and a decoding failure throws
    // during composition.
    val source = props.source.value
    // No source draws nothing.
    val bitmap = remember(source) { source?.toImageBitmap() } ?: return
    Icon(
      bitmap = bitmap,
      contentDescription = null,
      modifier = props.modifiers.value.toModifier(),
      tint = props.tint.value?.composeOrNull ?: LocalContentColor.current,
    )
  }
}
