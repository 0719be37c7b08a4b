/*
 * Optional button colours, set by field name from the host; the two disabled ones take effect
 * while the button is disabled.
 */
package expo.modules.ui.button

import android.graphics.Color
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord

/**
 * A null colour keeps Material's default for that role.
 */
@OptimizedRecord
class ButtonColors : Record {
  @Field
  var containerColor: Color? = null

  @Field
  var contentColor: Color? = null

  @Field
  var disabledContainerColor: Color? = null

  @Field
  var disabledContentColor: Color? = null
}
