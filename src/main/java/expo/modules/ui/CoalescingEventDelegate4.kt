/*
 * Provides a delegated property's EventHandle, registering the property name in the scope's
 * eventNames and attaching the given coalescingKey function.
 */
package expo.modules.ui

import expo.modules.kotlin.views.ComposeViewBuilderScope
import expo.modules.kotlin.views.EventHandle
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty

internal class CoalescingEventDelegate4<out T : Any?, D : Any?>(
  internal val scope: ComposeViewBuilderScope,
  internal val coalescingKey: (SlotListItemProps) -> Any?,
) : PropertyDelegateProvider<Any?, EventHandle<T>> {
  override fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>,
  ): EventHandle<T> {
    // This runs when the delegate is provided, so the name is listed before the handle can be
    // used.
    this.scope.eventNames.add(property.name)
    return EventHandle(property.name, this.coalescingKey)
  }
}
