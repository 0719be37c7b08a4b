package expo.modules.ui.textfield

import androidx.compose.runtime.State

internal class TextFieldCoreClearLambda
    (
    private val currentHandler: State<*>,
) {
    suspend operator fun invoke(args: Array<out Any?>): Any? {
        // A call without arguments passes Unit to the handler
        val arg0 = if (args.isEmpty()) Unit else args[0]
        // The handler is read from State on every call, so the latest one runs.
        @Suppress("UNCHECKED_CAST")
        return (currentHandler.value as suspend (Any?) -> Any?).invoke(
            arg0
        )
    }
}
