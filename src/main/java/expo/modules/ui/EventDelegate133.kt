package expo.modules.ui

import expo.modules.kotlin.views.ComposeViewBuilderScope
import expo.modules.kotlin.views.EventHandle
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty

/**
 * Registers the delegated property's name as an event of the scope and
 * returns an `EventHandle` for it that uses the given coalescing key.
 */
class EventDelegate133<T, D>(
  private val scope: ComposeViewBuilderScope,
  private val coalescingKey: (Any?) -> Any?,
) : PropertyDelegateProvider<Any?, EventHandle<T>> {
  override fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>,
  ): EventHandle<T> {
    // Called once when the delegated property is created. The property's name becomes the event
    // name, so renaming the property renames the event.
    scope.eventNames.add(property.name)
    @Suppress("UNCHECKED_CAST")
    return EventHandle(property.name, coalescingKey)
  }
}
