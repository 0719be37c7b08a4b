/*
 * Holds one boolean record field that defaults to false, in an open, Java-serializable class.
 */
package expo.modules.ui

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord
import java.io.Serializable

@OptimizedRecord
open class CheckedChangeEvent(
  @Field
  val value: Boolean = false
) : Record, Serializable
