package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TimeoutMessageCoroutine(
    val showTimeoutState: MutableState<Any?>,
    val messageState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    // If still pending after 15 seconds, clears the flag and reports a timeout.
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read once, before waiting. After 15000 ms both states are written even if
        // the flag changed meanwhile. Cancelling the scope during the delay skips both writes.
        if (showTimeoutState.value as Boolean) {
            delay(15000L)
            showTimeoutState.value = false
            messageState.value = "Timed out — try again"
        }
    }
}
