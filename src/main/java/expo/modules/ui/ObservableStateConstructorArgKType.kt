/*
 * Returns the KType of a string-keyed map, the shape ObservableStateConstructor expects.
 */
package expo.modules.ui

import kotlin.reflect.KType
import kotlin.reflect.typeOf

object ObservableStateConstructorArgKType: Function0<KType> {
    override operator fun invoke(): KType = typeOf<Map<String, Any?>>()
}
