package expo.modules.ui.state

/** A host callback that an ObservableState calls with each new value. */
class WorkletCallback(private val callback: (Any?) -> Unit) {
  operator fun invoke(value: Any?) = callback(value)
}
