/*
 * Callable composable object that passes divider props to the scope's HorizontalDividerContent.
 */
package expo.modules.ui

import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.FunctionalComposableScope

internal object DividerLambda {
  /**
   * Returns whatever HorizontalDividerContent returns.
   */
  @Composable
  operator fun invoke(
    content: FunctionalComposableScope,
    props: DividerProps,
  ) = content.HorizontalDividerContent(props)
}
