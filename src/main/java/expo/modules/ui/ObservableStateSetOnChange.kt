/*
 * Replaces the state's change callback with the second argument. Passing null clears it, and the
 * call returns Unit.
 */
package expo.modules.ui

import expo.modules.ui.state.ObservableState
import expo.modules.ui.state.WorkletCallback

class ObservableStateSetOnChange : Function1<Array<Any?>, Any?> {
    override operator fun invoke(it: Array<Any?>): Any? {
        val state = it[0] as ObservableState
        val callback = it[1] as WorkletCallback?
        state.onChange = callback
        return Unit
    }
}
