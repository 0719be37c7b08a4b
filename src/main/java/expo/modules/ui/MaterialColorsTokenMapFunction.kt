/*
 * Builds a color token map from an optional options object in the first argument. The scheme is
 * taken from the options or else from isSystemInDarkTheme for the current activity or React
 * context; a seed color, when present, generates the scheme instead of scheme.toColorScheme.
 */
package expo.modules.ui

import androidx.compose.ui.graphics.toArgb
import expo.modules.kotlin.exception.Exceptions
import expo.modules.ui.colors.MaterialColorsOptions
import expo.modules.ui.colors.isSystemInDarkTheme
import expo.modules.ui.colors.seedColorScheme
import expo.modules.ui.colors.toTokenMap
import kotlin.jvm.functions.Function1

class MaterialColorsTokenMapFunction(private val module: ExpoUIModule) : Function1<Array<Any?>, Any> {
  override fun invoke(args: Array<Any?>): Any {
    // Index 0 must exist; a null value here makes every option fall back.
    val options = args[0] as MaterialColorsOptions?
    val context = module.appContext.currentActivity
      ?: module.appContext.reactContext
      ?: throw Exceptions.ReactContextLost()
    val scheme = options?.scheme
      ?: if (isSystemInDarkTheme(context)) ExpoColorScheme.DARK else ExpoColorScheme.LIGHT
    val isDark = scheme == ExpoColorScheme.DARK
    val seedArgb = options?.seedColor?.composeOrNull?.toArgb()
    val colorScheme = if (seedArgb != null) {
      seedColorScheme(seedArgb, isDark)
    } else {
      scheme.toColorScheme(context)
    }
    return colorScheme.toTokenMap()
  }
}
