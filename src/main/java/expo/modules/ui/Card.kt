/*
 * Wraps the view's children in a Material 3 card that takes only modifiers from props.
 */
package expo.modules.ui

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.FunctionalComposableScope

/**
 * Modifiers are the only prop, and they default to an empty list.
 */
data class CardProps(
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/** A Material 3 card whose content is the view's children. */
@Composable
fun FunctionalComposableScope.CardContent(props: CardProps) {
  // The children are rendered in order inside the card's content.
  Card(modifier = props.modifiers.toModifier()) {
    view.Children()
  }
}
