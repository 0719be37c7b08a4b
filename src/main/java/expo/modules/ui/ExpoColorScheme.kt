package expo.modules.ui

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import expo.modules.kotlin.types.Enumerable
import expo.modules.ui.colors.isDynamicColorSupported
import expo.modules.ui.colors.seedColorScheme

enum class ExpoColorScheme(val value: String) : Enumerable {
  LIGHT("light"),
  DARK("dark");

  /** With dynamic colour, the scheme seeded by the system accent colour; else Material's static one. */
  fun toColorScheme(context: Context): ColorScheme {
    val isDark = this == DARK
    if (isDynamicColorSupported()) {
      return seedColorScheme(context.getColor(android.R.color.system_accent1_500), isDark)
    }
    return if (isDark) darkColorScheme() else lightColorScheme()
  }
}

val android.graphics.Color.composeOrNull: androidx.compose.ui.graphics.Color?
  get() = androidx.compose.ui.graphics.Color(toArgb())

/** The Compose colour, or Unspecified, which Material's colour defaults read as "keep the default". */
val android.graphics.Color?.composeOrUnspecified: androidx.compose.ui.graphics.Color
  get() = this?.composeOrNull ?: androidx.compose.ui.graphics.Color.Unspecified
