package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Clears a shown status message after a short delay
suspend fun ClearStatusMessage(messageState: MutableState<String?>) {
    // Skips the wait when nothing is shown.
    if (messageState.value != null) {
        // A newer message set during these 1500 ms is cleared too.
        delay(1500)
        messageState.value = null
    }
}
