/*
 * Renders ExposedDropdownMenuContent, passing a callback object that dispatches onDismissRequest
 * with a Unit payload.
 */
package expo.modules.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope
import expo.modules.ui.menu.ExposedDropdownMenuContent
import expo.modules.ui.menu.ExposedDropdownMenuProps

/**
 * Remembering on scope and onDismissRequest reuses the callback across recompositions until either
 * key changes.
 */
@Composable
fun ExposedDropdownMenuContentLambda(
  scope: FunctionalComposableScope,
  props: ExposedDropdownMenuProps,
  onDismissRequest: EventHandle<Unit>
) = ExposedDropdownMenuContent(
  scope,
  props,
  remember(scope, onDismissRequest) { ExposedDropdownMenuDismissLambda(scope, onDismissRequest) }
)
