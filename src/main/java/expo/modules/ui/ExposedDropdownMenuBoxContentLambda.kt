/*
 * Renders ExposedDropdownMenuBoxContent, passing a callback that forwards expanded-state changes
 * to the onExpandedChange event.
 */
package expo.modules.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope
import expo.modules.ui.menu.ExposedDropdownMenuBoxContent
import expo.modules.ui.menu.ExposedDropdownMenuBoxProps

/**
 * The callback is remembered on scope and onExpandedChange, so recompositions reuse it until
 * either key changes.
 */
@Composable
fun ExposedDropdownMenuBoxContentLambda(
  scope: FunctionalComposableScope,
  props: ExposedDropdownMenuBoxProps,
  onExpandedChange: EventHandle<GenericEventPayload1<Boolean>>
) = ExposedDropdownMenuBoxContent(
  scope,
  props,
  remember(scope, onExpandedChange) { ExposedDropdownMenuBoxOnExpandedChangeLambda(scope, onExpandedChange) }
)
