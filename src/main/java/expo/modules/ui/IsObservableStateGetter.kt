/*
 * Returns true when the first argument casts to ObservableState; otherwise the cast throws.
 */
package expo.modules.ui

import expo.modules.ui.state.ObservableState

class IsObservableStateGetter : Function1<Array<Any?>, Any?> {
    override operator fun invoke(it: Array<Any?>): Any? {
        val state = it[0] as ObservableState
        return true
    }
}
