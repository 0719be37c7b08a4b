/*
 * Supplies the image package's ImageView reflected KType through a parameterless function object.
 */
package expo.modules.ui

import expo.modules.ui.image.ImageView
import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object ImageViewKType : Function0<KType> {
  override fun invoke(): KType = typeOf<ImageView>()
}
