package expo.modules.ui.convertibles

import androidx.compose.ui.Alignment
import expo.modules.kotlin.types.Enumerable

/** Where content sits inside its bounds; the host names each by its `value`. */
enum class ContentAlignment(val value: String, val alignment: Alignment) : Enumerable {
  TOP_START("topStart", Alignment.TopStart),
  TOP_CENTER("topCenter", Alignment.TopCenter),
  TOP_END("topEnd", Alignment.TopEnd),
  CENTER_START("centerStart", Alignment.CenterStart),
  CENTER("center", Alignment.Center),
  CENTER_END("centerEnd", Alignment.CenterEnd),
  BOTTOM_START("bottomStart", Alignment.BottomStart),
  BOTTOM_CENTER("bottomCenter", Alignment.BottomCenter),
  BOTTOM_END("bottomEnd", Alignment.BottomEnd),
}
