/*
 * Reads the current value of the ObservableState passed as the first argument.
 */
package expo.modules.ui

import expo.modules.ui.state.ObservableState

class ObservableStateValueGetter : Function1<Array<Any?>, Any?> {
    override operator fun invoke(it: Array<Any?>): Any? {
        val state = it[0] as ObservableState
        return state.value
    }
}
