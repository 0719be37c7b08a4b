/*
 * Pairs each of two activation options with its string value.
 */
package expo.modules.ui.menu

import expo.modules.kotlin.types.Enumerable

enum class ActivationMethod(val value: String) : Enumerable {
  SINGLE_PRESS("singlePress"),
  LONG_PRESS("longPress")
}
