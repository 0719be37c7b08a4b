package expo.modules.ui

import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope
import kotlin.jvm.functions.Function0

class ExposedDropdownMenuDismissLambda(
  private val scope: FunctionalComposableScope,
  private val onDismissRequest: EventHandle<Unit>
) :
  Function0<Unit> {
  override fun invoke() {
    // Read the handle through its delegate at dispatch time
    val dispatcher by onDismissRequest
    // Dismissal carries no data, so Unit is sent as the event payload.
    scope.invoke(dispatcher, Unit)
  }
}
