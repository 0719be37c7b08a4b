/*
 * Callable composable object that passes list item props to the scope's ListItemContent.
 */
package expo.modules.ui

import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.FunctionalComposableScope

internal object ListItemLambda {
  /**
   * The operator invoke allows the call form ListItemLambda(scope, props).
   */
  @Composable
  operator fun invoke(
    content: FunctionalComposableScope,
    props: ListItemProps,
  ) = content.ListItemContent(props)
}
