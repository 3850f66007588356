/*
 * Asks the server to end a live reel session and reports the outcome to a callback as a boolean.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.LiveReelSession
import org.json.JSONObject

class EndLiveReelJob(
    private val viewModel: ChatViewModel,
    private val session: LiveReelSession,
    private val onResult: (success: Boolean) -> Unit,
) {
    suspend fun run() {
        try {
            // Posts an empty JSON body to the session's end path; any exception reports false
            // instead of propagating.
            viewModel.sendSignal("live/${session.liveId}/end", "POST", JSONObject())
            onResult(true)
        } catch (e: Exception) {
            onResult(false)
        }
    }
}
