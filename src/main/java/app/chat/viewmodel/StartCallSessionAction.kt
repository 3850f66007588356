package app.chat.viewmodel

import android.util.Log
import app.chat.firebase.CallEngine
import kotlinx.coroutines.tasks.await
import androidx.lifecycle.viewModelScope
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Writes the call doc, joins the Agora channel, then rings the callee.
 */
suspend fun ChatViewModel.startCallSession(
    callId: String,
    callDoc: HashMap<String, Any>,
    info: CallInfo,
    callee: User,
    kind: CallKind,
    agoraChannel: String
) {
    try {
        // The call document is written before connecting, so the failure paths below have a
        // document to end.
        callDocument(callId).set(callDoc).await()
        // A throwing connect counts as a false result and takes the else branch, not the outer
        // catch.
        val engineReady = try {
            connectToAgora(info)
        } catch (e: Exception) {
            Log.w("ChatViewModel", "connectToAgora failed: ${e.message}")
            false
        }
        if (engineReady) {
            // Notification and conversation update run in their own coroutines, so the offer does
            // not wait for them.
            viewModelScope.launch(Dispatchers.IO) {
                NotifyIncomingCall(this@startCallSession, callId).invoke()
            }
            viewModelScope.launch(Dispatchers.IO) {
                BumpConversationContinuation(this@startCallSession, callee, kind)()
            }
            CallEngine.sendCallOffer(
                callId,
                callee.uid,
                getSignedInUser()?.name ?: "",
                getSignedInUser()?.emoji ?: "😊",
                if (kind == CallKind.VIDEO) "video" else "audio",
                agoraChannel
            )
        } else {
            // Audio couldn't connect: end the call doc and reset the call UI.
            stopRingback()
            try {
                // Best-effort; the rest of the teardown runs even if this write fails.
                callDocument(callId).update("status", "ended").await()
            } catch (_: Exception) {}
            callManager.leaveChannel()
            stopCallService()
            setLastCallState(CallUiState.Idle)
            callListener?.remove()
            showError("Couldn't connect call audio (code ${callManager.lastErrorCode}) — please try again")
        }
    } catch (e: Exception) {
        // Tear the call down and mark the call ended.
        stopRingback()
        showError("Couldn't start call: ${e.message}")
        // Each cleanup step swallows its own exception, so one failing step does not skip the
        // reset to Idle.
        try {
            openChatSession()?.removeCall(callId, "ended")
        } catch (_: Exception) {}
        try {
            callManager.leaveChannel()
        } catch (_: Exception) {}
        setLastCallState(CallUiState.Idle)
    }
}
