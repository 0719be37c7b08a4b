/*
 * Callable composable object that passes card props to the scope's CardContent extension.
 */
package expo.modules.ui

import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.FunctionalComposableScope

internal object CardLambda {
  @Composable
  operator fun invoke(
    content: FunctionalComposableScope,
    props: CardProps,
  ) = content.CardContent(props)
}
