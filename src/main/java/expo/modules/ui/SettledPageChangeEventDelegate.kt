/*
 * Registers a delegated property as an event under its own name. The name goes into the scope's
 * event names, and a handle with that name is returned.
 */
package expo.modules.ui

import expo.modules.kotlin.views.ComposeViewBuilderScope
import expo.modules.kotlin.views.EventHandle
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty

class SettledPageChangeEventDelegate<T, D>(
  private val scope: ComposeViewBuilderScope,
  private val coalescingKey: ((D) -> Int)?
) : PropertyDelegateProvider<Any?, EventHandle<T>> {
  override operator fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>
  ): EventHandle<T> {
    scope.eventNames.add(property.name)
    return EventHandle<T>(property.name, coalescingKey)
  }
}
