/*
 * Supplies the reflected KType of LazyRowView from a parameterless function.
 */
package expo.modules.ui

import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object LazyRowViewKType : Function0<KType> {
  override fun invoke(): KType = typeOf<LazyRowView>()
}
