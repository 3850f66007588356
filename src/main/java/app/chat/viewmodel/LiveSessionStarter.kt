/*
 * Takes the host live through the backend and the call repository. A "live/start" signal sends the
 * trimmed caption and music fields. The reply's id, channel, uid, token, appId and optional
 * encryption values build a LiveReelSession. After the channel is joined, the session is published
 * to liveSession, the trimmed inputs are copied into city, channelToken and callerName, the
 * callback gets true, and recording is launched on its own.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.chat.firebase.SessionExpiredException
import com.drarito.chat.data.model.LiveReelSession
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class LiveSessionStarter(
    private val viewModel: ChatViewModel,
    private val caption: String,
    private val musicTitle: String,
    private val musicUrl: String,
    private val callback: (Boolean, String) -> Unit,
) {
    suspend fun run() {
        val engine = viewModel.callRepository
        try {
            try {
                // Server-authoritative go-live: the backend mints the host token and channel.
                val data = JSONObject()
                data.put("caption",     caption.trim())
                data.put("music_title", musicTitle.trim())
                data.put("music_url",   musicUrl.trim())
                val reply = viewModel.sendSignal("live/start", "POST", data)
                val liveId = reply.optString("liveId")
                val channelName = reply.optString("channelName")
                val uid = reply.optInt("uid")
                val token = reply.optString("token")
                val appId = reply.optString("appId")
                // optString yields an empty string for a missing key, so a blank key or salt
                // becomes null rather than an empty credential.
                val encryptionKey = reply.optString("encryptionKey").takeIf { it.isNotBlank() }
                val encryptionSalt = reply.optString("encryptionSalt").takeIf { it.isNotBlank() }
                val session = LiveReelSession(liveId, channelName, "host", uid, token, appId, encryptionKey, encryptionSalt)
                // Validation runs after the session is built: a missing liveId or token raises
                // IllegalStateException, which the catch below turns into a failed callback.
                if (session.liveId.isBlank() || session.token.isBlank()) error("Backend did not mint a live token")
                if (!engine.joinChannel(viewModel.getApplication(), session, isHost = true)) error("Could not join the broadcast channel")
                viewModel.liveSession.value = session
                viewModel.city         = caption.trim()
                viewModel.channelToken  = musicTitle.trim()
                viewModel.callerName    = musicUrl.trim()
                callback(true, "You are LIVE")
                // Recording starts separately once the join is confirmed. It is optional:
                // a failure never tears down the live session.
                viewModel.viewModelScope.launch { LiveRecordingStarter(viewModel, session).run() }
            } catch (e: Exception) {
                // Any failure, including one thrown by the success callback, releases the engine
                // and reports false. An expired session gets a fixed message; other errors use
                // their own message, or "Could not go live" when there is none.
                engine.release()
                callback(false, if (e is SessionExpiredException) "Session expired — log in again" else (e.message ?: "Could not go live"))
            }
        } finally {
            // The finally runs on success and failure alike, so setPremium(false) always follows
            // the attempt.
            viewModel.setPremium(false)
        }
    }
}
