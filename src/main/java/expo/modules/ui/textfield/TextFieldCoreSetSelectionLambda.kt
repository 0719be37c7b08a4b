/*
 * Passes the first two call arguments to the two-parameter suspend handler, read from Compose
 * state on each call.
 */
package expo.modules.ui.textfield

import androidx.compose.runtime.State

internal class TextFieldCoreSetSelectionLambda
    (
    private val currentHandler: State<*>,
) {
    suspend operator fun invoke(args: Array<out Any?>): Any? {
        // Only indexes 0 and 1 are forwarded, and extra arguments are ignored.
        val arg0 = args[0]
        val arg1 = args[1]
        @Suppress("UNCHECKED_CAST")
        return (currentHandler.value as suspend (Any?, Any?) -> Any?).invoke(
            arg0, arg1
        )
    }
}
