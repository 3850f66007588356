package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.delay

/**
 * Starts a conversation sync and keeps [refreshingState] set until 600 ms
 * after the sync call returned.
 */
class RefreshJob(
    private val vm: ChatViewModel,
    private val refreshingState: MutableState<Boolean>
) {
    suspend fun run() {
        refreshingState.value = true
        try {
            vm.startConversationsSync()
        } catch (e: Exception) {
            // Sync errors are ignored.
        }
        // Also runs after a failed sync, so the indicator shows at least 600 ms.
        delay(600)
        refreshingState.value = false
    }
}
