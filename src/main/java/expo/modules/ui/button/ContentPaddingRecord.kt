/*
 * Carries a button's optional content padding as one nullable number per edge, each staying null
 * unless its field is given.
 */
package expo.modules.ui.button

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord

@OptimizedRecord
class ContentPaddingRecord : Record {
  @Field
  var start: Double? = null

  @Field
  var top: Double? = null

  @Field
  var end: Double? = null

  @Field
  var bottom: Double? = null
}
