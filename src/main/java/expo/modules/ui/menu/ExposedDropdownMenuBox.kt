package expo.modules.ui.menu

import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.FunctionalComposableScope
import expo.modules.ui.toModifier

/**
 * The scope of the box that a view is drawn in, or null outside a box. Children are other views,
 * drawn by their own Content, so they reach the box's scope through this local: a text field
 * makes itself the menu's anchor with it and the menu opens with it.
 */
val LocalExposedDropdownMenuBoxScope = compositionLocalOf<ExposedDropdownMenuBoxScope?> { null }

data class ExposedDropdownMenuBoxProps(
  val expanded: Boolean = false,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/**
 * The box shows [ExposedDropdownMenuBoxProps.expanded] and only asks the host to change it.
 */
@Composable
fun ExposedDropdownMenuBoxContent(
  scope: FunctionalComposableScope,
  props: ExposedDropdownMenuBoxProps,
  onExpandedChange: (Boolean) -> Unit
) {
  ExposedDropdownMenuBox(
    expanded = props.expanded,
    onExpandedChange = onExpandedChange,
    modifier = props.modifiers.toModifier()
  ) {
    CompositionLocalProvider(LocalExposedDropdownMenuBoxScope provides this) {
      scope.view.Children()
    }
  }
}
