/*
 * Draws a Material 3 list item from a headline, optional supporting text and modifiers, taking its
 * leading and trailing content from the view's child slots.
 */
package expo.modules.ui

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.FunctionalComposableScope

/**
 * With these defaults every prop may be left unset.
 */
data class ListItemProps(
  val headline: String = "",
  val supportingText: String? = null,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/** A Material 3 list item; the "leading" and "trailing" slots fill its leading and trailing content. */
@Composable
fun FunctionalComposableScope.ListItemContent(props: ListItemProps) {
  // Slots are looked up on each composition; a null result leaves that side of the item empty.
  val leading = view.findSlot("leading")
  val trailing = view.findSlot("trailing")
  // A null supportingText passes null here rather than an empty Text.
  ListItem(
    headlineContent = { Text(props.headline) },
    modifier = props.modifiers.toModifier(),
    supportingContent = props.supportingText?.let { { Text(it) } },
    leadingContent = leading?.let { { renderSlot(it) } },
    trailingContent = trailing?.let { { renderSlot(it) } }
  )
}
