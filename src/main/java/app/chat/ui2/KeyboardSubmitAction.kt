/*
 * Keyboard action callback that hands the current boolean state to a submit handler.
 */
package app.chat.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import app.chat.viewmodel.AuthViewModel

class KeyboardSubmitAction(
    private val valueState: MutableState<Boolean>,
    private val onSubmit: (Boolean) -> Unit,
    private val guard: AuthViewModel,
    private val enabled: Boolean
) : (KeyboardActionScope) -> Unit {
    override fun invoke(action: KeyboardActionScope) {
        // A disabled action or a loading guard silently drops the key press.
        if (enabled && !guard.isLoading) {
            onSubmit(valueState.value)
        }
    }
}
