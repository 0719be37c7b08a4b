/*
 * Disposable effect result that clears the scope view's hierarchy change listener when the effect
 * is disposed.
 */
package expo.modules.ui

import androidx.compose.runtime.DisposableEffectResult
import expo.modules.kotlin.views.FunctionalComposableScope

class HorizontalPagerHierarchyDisposable(
  private val scope: FunctionalComposableScope,
) : DisposableEffectResult {
  override fun dispose() {
    scope.view.setOnHierarchyChangeListener(null)
  }
}
