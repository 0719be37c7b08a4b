/*
 * Supplies the reflected KType of the icon package's IconView on demand.
 */
package expo.modules.ui

import expo.modules.ui.icon.IconView
import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object IconViewKType : Function0<KType> {
  override fun invoke(): KType = typeOf<IconView>()
}
