/*
 * Draws a circular wavy progress indicator in one of two modes. It is determinate when progress is
 * set and indeterminate when it is null. The colour falls back to the Material default.
 */
package expo.modules.ui

import android.graphics.Color
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.WavyProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.FunctionalComposableScope

/** A null progress makes the indicator indeterminate. */
data class CircularWavyProgressIndicatorProps(
  val progress: Float? = null,
  val color: Color? = null,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/**
 * The opt-in is needed because this indicator is part of Material's experimental expressive API.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun FunctionalComposableScope.CircularWavyProgressIndicatorContent(
  props: CircularWavyProgressIndicatorProps
) {
  val modifier = props.modifiers.toModifier()
  // A null colour prop makes the safe call yield null, so the default indicator colour is used.
  val color = props.color?.composeOrNull ?: WavyProgressIndicatorDefaults.indicatorColor
  // The progress is read once into a local, so the null check and the lambda below see the same
  // value.
  val progress = props.progress
  if (progress == null) {
    CircularWavyProgressIndicator(modifier = modifier, color = color)
  } else {
    // The lambda returns the value captured at this composition. A new progress prop recomposes
    // and passes a new lambda, so 0.4 draws 40%.
    CircularWavyProgressIndicator(progress = { progress }, modifier = modifier, color = color)
  }
}
