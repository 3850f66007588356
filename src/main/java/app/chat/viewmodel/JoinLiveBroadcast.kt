/*
 * Joins a live broadcast as a viewer: it posts to the broadcast's join endpoint, builds a viewer
 * session from the reply, joins that channel through the call repository, then stores the session
 * in businessLive and reports success through onResult. Any exception releases the repository and
 * reports false with a message.
 */
package app.chat.viewmodel

import app.chat.firebase.SessionExpiredException
import com.drarito.chat.data.model.LiveReelSession
import org.json.JSONObject

internal class JoinLiveBroadcast(
    private val viewModel: ChatViewModel,
    private val broadcastId: String,
    private val onResult: (Boolean, String) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val obj = viewModel.sendSignal("live/$broadcastId/join", "POST", JSONObject())
            val channelName = obj.optString("channelName")
            val uid = obj.optInt("uid")
            val token = obj.optString("token")
            val appId = obj.optString("appId")
            // A blank key or salt becomes null rather than being kept as an empty value in the
            // session.
            val encKey = obj.optString("encryptionKey").let { if (it.isNullOrBlank()) null else it }
            val encSalt = obj.optString("encryptionSalt").let { if (it.isNullOrBlank()) null else it }
            val session = LiveReelSession(broadcastId, channelName, "viewer", uid, token, appId, encKey, encSalt)

            if (session.token.isNullOrBlank()) error("Backend did not mint a viewer token")

            if (!viewModel.callRepository.joinChannel(viewModel.getApplication(), session, isHost = false)) {
                error("Could not join the broadcast")
            }
            viewModel.businessLive.value = session
            onResult(true, "Joined")
        } catch (e: Exception) {
            // Release also runs when the failure happened before any join was tried, such as a
            // missing token.
            viewModel.callRepository.release()
            onResult(
                false,
                if (e is SessionExpiredException) "Session expired — log in again"
                else e.message ?: "Could not join"
            )
        } finally {
            viewModel.setPremium(false)
        }
    }
}
