package expo.modules.ui

import expo.modules.kotlin.views.EventHandle
import expo.modules.kotlin.views.ComposeViewBuilderScope
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty

/**
 * Event delegate provider.
 * Registers the property name as an event name and returns
 * an [EventHandle] for it.
 */
class EventDelegateTwo<T : Any, D : Any>(
  private val scope: ComposeViewBuilderScope,
  private val coalescingKey: (T) -> Any?
) : PropertyDelegateProvider<Any?, EventHandle<T>> {
  override fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>
  ): EventHandle<T> {
    // The event is registered under the property's name, which the returned handle also carries,
    // so renaming the property renames the event.
    scope.eventNames += property.name
    return EventHandle<T>(property.name, coalescingKey)
  }
}
