/*
 * Draws a foundation Image of a local file; the decoded bitmap is remembered per source, and
 * alignment, scale, alpha, description and tint come from state props read during composition, so
 * changing any of them recomposes.
 */
package expo.modules.ui.image

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ColorFilter
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ExpoComposeView
import expo.modules.ui.composeOrNull
import expo.modules.ui.toModifier

/** "Image": the picture of a local file, scaled, aligned and tinted by its props. */
class ImageView(context: Context, appContext: AppContext) : ExpoComposeView<ImageProps>(context, appContext) {
  override val props = ImageProps()

  @Composable
  override fun Content() {
    val source = props.source.value
    // No source draws nothing.
    val bitmap = remember(source) { source?.toImageBitmap() } ?: return
    // Unlike the icon, no tint means no colour filter, so the picture keeps its own colours; a set
    // tint replaces them through ColorFilter.tint.
    Image(
      bitmap = bitmap,
      contentDescription = props.contentDescription.value,
      modifier = props.modifiers.value.toModifier(),
      alignment = props.alignment.value.alignment,
      contentScale = props.contentScale.value.contentScale,
      alpha = props.alpha.value,
      colorFilter = props.tint.value?.composeOrNull?.let { ColorFilter.tint(it) },
    )
  }
}
