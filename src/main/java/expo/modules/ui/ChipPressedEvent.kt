/*
 * An open, serializable record with no fields, so it carries no data.
 */
package expo.modules.ui

import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord
import java.io.Serializable

@OptimizedRecord
open class ChipPressedEvent : Record, Serializable {
}
