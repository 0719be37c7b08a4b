/*
 * Returns the nullable WorkletCallback type, matching ObservableStateSetOnChange's second
 * argument, null included.
 */
package expo.modules.ui

import expo.modules.ui.state.WorkletCallback
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object ObservableStateSetOnChangeArgKType: Function0<KType> {
    override operator fun invoke(): KType = typeOf<WorkletCallback?>()
}
