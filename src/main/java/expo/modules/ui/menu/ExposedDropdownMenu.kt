package expo.modules.ui.menu

import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.runtime.Composable
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.FunctionalComposableScope
import expo.modules.ui.toModifier
import kotlin.jvm.functions.Function0

data class ExposedDropdownMenuProps(
  val expanded: Boolean = false,
  val modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps

/**
 * The menu of the enclosing ExposedDropdownMenuBox; its items are the view's children. Material's
 * menu exists only in a box's scope, so outside a box nothing is drawn.
 */
@Composable
fun ExposedDropdownMenuContent(
  scope: FunctionalComposableScope,
  props: ExposedDropdownMenuProps,
  // The dismiss lambda implements kotlin.jvm.functions.Function0, which Kotlin doesn't take as `() -> Unit`.
  onDismissRequest: Function0<Unit>
) {
  val box = LocalExposedDropdownMenuBoxScope.current ?: return
  with(box) {
    ExposedDropdownMenu(
      expanded = props.expanded,
      onDismissRequest = { onDismissRequest() },
      modifier = props.modifiers.toModifier()
    ) {
      scope.view.Children()
    }
  }
}
