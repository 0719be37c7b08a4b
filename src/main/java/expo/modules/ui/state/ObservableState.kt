package expo.modules.ui.state

import androidx.compose.runtime.mutableStateOf

/** A value shared with the host, kept in snapshot state so that composables reading it redraw. */
class ObservableState(value: Any?) {
  private val state = mutableStateOf(value)

  var onChange: WorkletCallback? = null

  var value: Any?
    get() = state.value
    set(newValue) {
      state.value = newValue
      onChange?.invoke(newValue)
    }
}
