package expo.modules.ui.image

import androidx.compose.ui.layout.ContentScale
import expo.modules.kotlin.types.Enumerable

/** How an image is scaled into its bounds; the host names each by its `value`. */
enum class ImageContentScale(val value: String, val contentScale: ContentScale) : Enumerable {
  FIT("fit", ContentScale.Fit),
  CROP("crop", ContentScale.Crop),
  FILL_BOUNDS("fillBounds", ContentScale.FillBounds),
  FILL_WIDTH("fillWidth", ContentScale.FillWidth),
  FILL_HEIGHT("fillHeight", ContentScale.FillHeight),
  INSIDE("inside", ContentScale.Inside),
  NONE("none", ContentScale.None),
}
