/*
 * Compose disposable-effect result whose dispose call removes the blur handle's function handler
 * from the scope's view.
 */
package expo.modules.ui.textfield

import androidx.compose.runtime.DisposableEffectResult
import expo.modules.kotlin.views.AsyncFunctionHandle
import expo.modules.kotlin.views.FunctionalComposableScope

internal class TextFieldCoreBlurEffect
    (
    private val scope: FunctionalComposableScope,
    private val handle: AsyncFunctionHandle<*>,
) : DisposableEffectResult {
    override fun dispose() {
        // Removal is by name only, so any handler stored under this name is dropped.
        scope.view.functionHandlers.remove(handle.name)
    }
}
