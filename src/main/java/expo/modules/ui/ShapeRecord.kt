package expo.modules.ui

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord

/**
 * A rounded-corner shape; the radius is in dp.
 */
@OptimizedRecord
class ShapeRecord : Record {
  @Field
  var cornerRadius: Double = 0.0
}
