/*
 * Callable composable object that passes progress indicator props to the scope's
 * CircularWavyProgressIndicatorContent.
 */
package expo.modules.ui

import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.FunctionalComposableScope

internal object CircularWavyProgressIndicatorLambda {
  /**
   * Composable, so it can only be called during composition.
   */
  @Composable
  operator fun invoke(
    content: FunctionalComposableScope,
    props: CircularWavyProgressIndicatorProps,
  ) = content.CircularWavyProgressIndicatorContent(props)
}
