package expo.modules.ui

import android.view.View

/** Forwards the props-updated callback to the given `HostView`. */
class HostViewDidUpdatePropsHandler : (View) -> Unit {
  /**
   * Throws `ClassCastException` for any view that is not a `HostView`.
   */
  override fun invoke(view: View) {
    (view as HostView).onViewDidUpdateProps()
  }
}
