/*
 * Returns the ObservableState type that ObservableStateSetOnChange casts its first argument to.
 */
package expo.modules.ui

import expo.modules.ui.state.ObservableState
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object ObservableStateSetOnChangeKType: Function0<KType> {
    override operator fun invoke(): KType = typeOf<ObservableState>()
}
