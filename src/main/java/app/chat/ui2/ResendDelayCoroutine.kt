/*
 * Sets the resend loading flag, asks the view model to reset call state, then clears the flag
 * after 600 ms.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.delay

suspend fun ResendDelayCoroutine(client: ChatViewModel, loading4: MutableState<Boolean>) {
    loading4.value = true

        try {
            client.resetCallState2()
        } catch (_: Exception) {
        }

    delay(600)
    loading4.value = false
}
