package expo.modules.ui.colors

import android.graphics.Color
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord
import expo.modules.ui.ExpoColorScheme

/** Options of getMaterialColors; a null scheme follows the system, a seed colour replaces the palette. */
@OptimizedRecord
class MaterialColorsOptions : Record {
  @Field
  val scheme: ExpoColorScheme? = null

  @Field
  val seedColor: Color? = null
}
