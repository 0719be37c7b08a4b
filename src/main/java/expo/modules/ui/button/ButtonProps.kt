/*
 * Holds the props a Compose button view receives; its defaults are enabled, default colors, no
 * padding or shape, and an empty modifier list.
 */
package expo.modules.ui.button

import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.OptimizedComposeProps
import expo.modules.ui.ShapeRecord

@OptimizedComposeProps
data class ButtonProps(
  var colors: ButtonColors = ButtonColors(),
  var enabled: Boolean = true,
  var contentPadding: ContentPaddingRecord? = null,
  var shape: ShapeRecord? = null,
  var modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps
