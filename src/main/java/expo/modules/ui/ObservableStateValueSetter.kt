package expo.modules.ui

import android.os.Looper
import expo.modules.ui.state.ObservableState
import kotlinx.coroutines.launch

class ObservableStateValueSetter (private val module: ExpoUIModule) : Function1<Array<Any?>, Any?> {
    override operator fun invoke(it: Array<Any?>): Any? {
        val state = it[0] as ObservableState
        val wrapper = it[1] as Map<String, Any?>
        // A missing "value" key yields null, and null is then written to state.
        val newValue = wrapper["value"]
        // State must be updated on the main thread; hop there when called from elsewhere.
        return if (Looper.getMainLooper().isCurrentThread) {
            state.value = newValue
            Unit
        } else {
            // Off the main thread, this returns the launched Job and the write happens later, so
            // an immediate read may still see the old value.
            module.appContext.mainQueue.launch {
                state.value = newValue
            }
        }
    }
}
