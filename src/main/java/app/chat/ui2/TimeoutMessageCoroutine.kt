package app.chat.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TimeoutMessageCoroutine(
    val showTimeoutState: D0.f0_2,
    val messageState: D0.f0_2
) : suspend (CoroutineScope) -> Unit {
    // If still pending after 15 seconds, clears the flag and reports a timeout.
    override suspend fun invoke(scope: CoroutineScope) {
        val constants = Constants.defaults
        // The flag is read once, before waiting. After 15000 ms both states are written even if
        // the flag changed meanwhile. Cancelling the scope during the delay skips both writes.
        if (showTimeoutState.getValue() as Boolean) {
            delay(15000L)
            val constantsAfterDelay = Constants.defaults
            showTimeoutState.setValue(false)
            messageState.setValue("Timed out — try again")
        }
    }
}
