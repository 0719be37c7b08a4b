/*
 * Record holding a width that defaults to 1 and an optional color.
 */
package expo.modules.ui

import android.graphics.Color
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord

@OptimizedRecord
class ChipBorder : Record {
  @Field
  val width: Float = 1f

  /**
   * Stays null when no color is given.
   */
  @Field
  val color: Color? = null
}
