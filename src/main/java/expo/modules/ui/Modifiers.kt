package expo.modules.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Turns a props `modifiers` list into one Modifier, in list order. Each entry names its modifier
 * under "$type"; entries of an unknown type are skipped.
 */
fun List<Map<String, Any?>>.toModifier(): Modifier = fold(Modifier as Modifier) { modifier, entry ->
  fun dp(key: String): Dp? = (entry[key] as Number?)?.toFloat()?.dp
  when (entry["\$type"]) {
    "padding" -> {
      val all = dp("all") ?: 0.dp
      modifier.padding(dp("start") ?: all, dp("top") ?: all, dp("end") ?: all, dp("bottom") ?: all)
    }
    "size" -> modifier
      .then(dp("width")?.let { Modifier.width(it) } ?: Modifier)
      .then(dp("height")?.let { Modifier.height(it) } ?: Modifier)
    "fillMaxWidth" -> modifier.fillMaxWidth()
    "background" -> when (val color = entry["color"]) {
      is String -> modifier.background(Color(android.graphics.Color.parseColor(color)))
      else -> modifier.background(Color((color as Number).toInt()))
    }
    else -> modifier
  }
}
