package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallUiState

/**
 * Fetches an Agora token for the call and initializes the engine with it.
 * For an incoming VIDEO call, also pre-joins the channel as a muted preview.
 */
internal suspend fun preConnectAgoraCoroutine(
    call: CallInfo,
    viewModel: ChatViewModel,
) {
    try {
        val result = viewModel.functions
            .getHttpsCallable("generateAgoraToken")
            .call(hashMapOf("callId" to call.id, "channelName" to call.channelName))
            .await()
        // Hard casts: a missing token, appId or uid throws into the outer catch. The encryption
        // key and salt may be absent.
        val data = result.data as Map<*, *>
        viewModel.callTitle = data["token"] as String
        viewModel.callSubtitle = data["appId"] as String
        // uid arrives as a generic Number, for example a Long, and is narrowed to Int.
        viewModel.callDurationSec = (data["uid"] as Number).toInt()
        viewModel.callNote = data["encryptionKey"] as? String
        viewModel.activeCallId3 = data["encryptionSalt"] as? String
        // Mixed-version gate: if the caller's build can't handle encryption,
        // pre-join unencrypted to match them.
        if (viewModel.callNote != null && !viewModel.isPeerEncryptionCapable(call.callerUid)) {
            android.util.Log.w("GlimmerAudioDiag",
                "preConnectAgora: caller build pre-v18.114 — joining UNENCRYPTED for compatibility")
            // Key and salt are cleared together, so the join never gets one without the other.
            viewModel.callNote = null
            viewModel.activeCallId3 = null
        }
        // callSubtitle was just set from appId above.
        viewModel.callManager.initialize(
            viewModel.getApplication(),
            viewModel.callSubtitle!!, viewModel.agoraEventHandler
        )
        // Caching the app id is best-effort. A prefs failure must not abort the pre-join.
        try {
            viewModel.getApplication<android.app.Application>()
                .getSharedPreferences("agora_app_id_cache", android.content.Context.MODE_PRIVATE)
                .edit().putString("agora_app_id", viewModel.callSubtitle!!).apply()
        } catch (_: Exception) {}
        // For an incoming VIDEO call, pre-join the channel right away so the
        // caller's video renders on the incoming-call screen before Accept.
        if (viewModel.activeIsVideo && call.type == CallKind.VIDEO
            && viewModel.getCallUiState() is CallUiState.Incoming
            && viewModel.getGroupCallUiState() is GroupCallUiState.Idle
            && viewModel.activeCallId == null
        ) {
            // Claiming activeCallId first makes the activeCallId == null guard skip any later
            // pre-join while this one is in place.
            viewModel.activeCallId = call.id
            viewModel.locationUser.value = null
            // Muted preview join; a failure leaves the incoming screen on the avatar.
            val preJoinedOk = try {
                viewModel.callManager.joinPreview(
                    viewModel.callTitle!!, call.channelName,
                    viewModel.callDurationSec, viewModel.callNote, viewModel.activeCallId3,
                )
            } catch (e: Exception) {
                android.util.Log.w("GlimmerAudioDiag",
                    "preConnectAgora: preview join failed (incoming screen falls back to avatar): ${e.message}")
                false
            }
            if (preJoinedOk) {
                android.util.Log.d("GlimmerAudioDiag",
                    "preConnectAgora: MUTED preview join OK for call ${call.id} — caller's live video now renders on the incoming screen")
            } else {
                // Preview didn't come up: reset the pre-join state.
                viewModel.clearLocationSession()
            }
        }
    } catch (e: Exception) {
        // Any failure here, including a bad cast, is only logged and never rethrown.
        Logger2.logPrefixed("preConnectAgora failed (will retry on accept): ", e.message, "GlimmerAudioDiag")
    }
}
