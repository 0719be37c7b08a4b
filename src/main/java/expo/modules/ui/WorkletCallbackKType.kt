/*
 * Supplies the KType of the state package's WorkletCallback through a parameterless function.
 */
package expo.modules.ui

import expo.modules.ui.state.WorkletCallback
import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object WorkletCallbackKType : Function0<KType> {
  override fun invoke(): KType = typeOf<WorkletCallback>()
}
