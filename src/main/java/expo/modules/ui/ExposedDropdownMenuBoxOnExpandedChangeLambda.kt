/*
 * Adapts a Boolean callback into an event dispatch: each call wraps the expanded value in
 * GenericEventPayload1 and sends it through the stored scope and handle.
 */
package expo.modules.ui

import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.FunctionalComposableScope

class ExposedDropdownMenuBoxOnExpandedChangeLambda(
  private val scope: FunctionalComposableScope,
  private val onExpandedChange: EventHandle<GenericEventPayload1<Boolean>>
) :
  Function1<Boolean, Unit> {
  override fun invoke(expanded: Boolean) {
    // Read the handle through its delegate at dispatch time
    val dispatcher by onExpandedChange
    scope.invoke(dispatcher, GenericEventPayload1(expanded))
  }
}
