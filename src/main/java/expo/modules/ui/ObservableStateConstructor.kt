/*
 * Builds an ObservableState from the map's "value" entry. A missing key gives a null initial
 * value.
 */
package expo.modules.ui

import expo.modules.ui.state.ObservableState

class ObservableStateConstructor : Function1<Array<Any?>, Any?> {
    override operator fun invoke(it: Array<Any?>): Any? {
        val initial = it[0] as Map<String, Any?>
        return ObservableState(initial["value"])
    }
}
