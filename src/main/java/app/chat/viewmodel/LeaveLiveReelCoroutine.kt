package app.chat.viewmodel

import com.drarito.chat.data.model.LiveReelSession
import org.json.JSONObject

/** Notifies the backend that the viewer has left the live session. */
suspend fun ChatViewModel.leaveLiveReel(session: LiveReelSession) {
    try {
        val endpoint = "live/${session.liveId}/leave"
        val body = JSONObject()
        // The body is an empty JSON object, and failures are ignored.
        sendSignal(endpoint, "POST", body)
    } catch (_: Exception) {}
}
