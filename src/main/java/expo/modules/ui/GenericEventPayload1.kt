package expo.modules.ui

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord

/** An event payload of one value, sent as `{ value }`. */
@OptimizedRecord
data class GenericEventPayload1<T>(
  @Field
  val value: T
) : Record
