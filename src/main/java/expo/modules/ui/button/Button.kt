/*
 * Draws a Material button from its props: an optional corner radius, four optional colours and
 * optional padding, with the view's children as its label; a click is sent to the host as a Unit
 * event.
 */
package expo.modules.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope
import expo.modules.ui.composeOrUnspecified
import expo.modules.ui.toModifier

/**
 * A Material button whose content is the view's children.
 */
@Composable
fun FunctionalComposableScope.ButtonContent(props: ButtonProps, onClick: EventHandle<Unit>) {
  val colors = props.colors
  // A shape record with cornerRadius 8.0 gives RoundedCornerShape(8.dp) on all four corners; no
  // record keeps ButtonDefaults.shape.
  Button(
    onClick = { this(onClick, Unit) },
    modifier = props.modifiers.toModifier(),
    enabled = props.enabled,
    shape = props.shape?.let { RoundedCornerShape(it.cornerRadius.dp) } ?: ButtonDefaults.shape,
    colors = ButtonDefaults.buttonColors(
      containerColor = colors.containerColor.composeOrUnspecified,
      contentColor = colors.contentColor.composeOrUnspecified,
      disabledContainerColor = colors.disabledContainerColor.composeOrUnspecified,
      disabledContentColor = colors.disabledContentColor.composeOrUnspecified
    ),
    contentPadding = props.contentPadding?.toPaddingValues() ?: ButtonDefaults.ContentPadding
  ) {
    view.Children()
  }
}

// An unset side keeps Material's default padding for that side.
private fun ContentPaddingRecord.toPaddingValues(): PaddingValues {
  val default = ButtonDefaults.ContentPadding
  // Start and end defaults are resolved for left-to-right layout. A record with only start = 12
  // yields start 12.dp and Material's default padding on the other three sides.
  return PaddingValues(
    start = start?.dp ?: default.calculateStartPadding(LayoutDirection.Ltr),
    top = top?.dp ?: default.calculateTopPadding(),
    end = end?.dp ?: default.calculateEndPadding(LayoutDirection.Ltr),
    bottom = bottom?.dp ?: default.calculateBottomPadding()
  )
}
