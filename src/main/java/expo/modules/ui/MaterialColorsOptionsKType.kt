/*
 * Supplies the nullable KType MaterialColorsOptions?, so a null value matches this type.
 */
package expo.modules.ui

import expo.modules.ui.colors.MaterialColorsOptions
import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object MaterialColorsOptionsKType : Function0<KType> {
  override fun invoke(): KType = typeOf<MaterialColorsOptions?>()
}
