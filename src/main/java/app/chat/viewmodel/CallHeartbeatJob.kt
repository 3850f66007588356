package app.chat.viewmodel

import com.drarito.chat.data.model.CallUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

class CallHeartbeatJob(
    private val callId: String,
    private val heartbeatField: String,
    private val viewModel: ChatViewModel
)
{
    private fun activeCallId(): String? =
        (viewModel.callUiState as? CallUiState.Active)?.call?.id

    private suspend fun writeHeartbeat(now: Long)
    {
        // Writes the given field and heartbeatAtMillis in one update.
        try
        {
            viewModel.callDocument(callId)
                .update(heartbeatField, now, "heartbeatAtMillis", now).await()
        }
        catch (_: Exception) { /* best-effort */ }
    }
    suspend operator fun invoke()
    {
        // Stops as soon as this call is no longer the active one.
        if (activeCallId() != callId) return
        var now = System.currentTimeMillis()
        writeHeartbeat(now)
        while (true)
        {
            // This records the time of the latest heartbeat write before each wait.
            viewModel.lastSeenTime = now
            // The next write starts about 20 s after the previous one finished, so the writes
            // drift slightly: roughly t=0, 20 s, 40 s and so on.
            delay(20000L)
            // This is checked again after waking, because the call may have ended during the wait.
            if (activeCallId() != callId) return
            now = System.currentTimeMillis()
            writeHeartbeat(now)
        }
    }
}
