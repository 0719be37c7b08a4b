/*
 * Answers which theme and colour source apply on this device and turns a colour scheme into data:
 * a seed ARGB becomes a full scheme, and reflection over the scheme's public Color properties
 * yields each role's ARGB by name.
 */
package expo.modules.ui.colors

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.materialkolor.dynamicColorScheme
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

/**
 * Infix and binds tighter than ==, so only the night bits are compared; both "not night" and
 * "undefined" give false.
 */
fun isSystemInDarkTheme(context: Context): Boolean =
  context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** Dynamic (wallpaper-based) colour came with Android 12. */
fun isDynamicColorSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

fun seedColorScheme(argb: Int, isDark: Boolean): ColorScheme = dynamicColorScheme(Color(argb), isDark)

/** Each colour role's name mapped to its ARGB Int. */
fun ColorScheme.toTokenMap(): Map<String, Int> = ColorScheme::class.memberProperties
  .filter { it.visibility == KVisibility.PUBLIC && it.returnType.classifier == Color::class }
  .associate { it.name to (it.get(this) as Color).toArgb() }
