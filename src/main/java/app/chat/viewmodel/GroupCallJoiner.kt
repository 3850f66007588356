/*
 * Joins a group call by asking the generateAgoraToken callable for a token, app id, uid and
 * optional encryption key. It then initializes callManager, joins the channel and starts the call
 * service. Any failure except cancellation shows an error and returns the group call state to
 * Idle.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.GroupCallUiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

internal suspend fun ChatViewModel.joinGroupCall(info: GroupCallInfo) {
    try {
        // The result must carry a token, an appId and a numeric uid. A missing or wrongly typed
        // value throws during the casts below and ends in the generic catch.
        val result = functions.getHttpsCallable("generateAgoraToken").call(
            hashMapOf("callId" to info.id, "channelName" to info.channelName)
        ).await()
        @Suppress("UNCHECKED_CAST")
        val data = result.data as Map<String, Any>
        val token = data["token"] as String
        val appId = data["appId"] as String
        val uid = (data["uid"] as Number).toInt()

        // The encryption key and salt are used only when there is a key and
        // every call member is encryption-capable.
        var callKey = data["encryptionKey"] as? String
        var callKeySalt = data["encryptionSalt"] as? String
        // If the participant map is empty, all returns true, so the key is kept.
        val allCapable = info.participantStatuses.keys.all { uid2 -> isPeerEncryptionCapable(uid2) }
        if (callKey == null || !allCapable) {
            callKey = null
            callKeySalt = null
        }

        callManager.initialize(getApplication(), appId, agoraCallback)
        // A failed join would leave the call without audio, so it is an error.
        val joined = callManager.joinCall(
            token,
            info.channelName,
            uid,
            info.type == CallKind.VIDEO,
            callKey,
            callKeySalt
        )
        if (!joined) throw IllegalStateException("Agora join failed — no call audio")
        val name = info.startedByName.ifBlank { "drariTo" }
        startCallService(name, null, isVideo = info.type == CallKind.VIDEO)
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not reported as a connection error.
        throw e
    } catch (e: Exception) {
        showError("Couldn't connect to group call: ${e.message}")
        setGroupCallState(GroupCallUiState.Idle)
    }
}
