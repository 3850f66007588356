package app.chat.viewmodel

import android.telecom.DisconnectCause
import android.util.Log
import app.chat.firebase.CallEngine
import kotlinx.coroutines.tasks.await
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.service.DrariToConnectionService

/**
 * This runs after a fixed 45,000 ms delay, and cancelling the coroutine during the delay skips all
 * of it.
 */
internal suspend fun outgoingCallTimeout(viewModel: ChatViewModel, callId: String) {
    kotlinx.coroutines.delay(45_000)
    // Only fires if the call is still ringing after 45s
    val call = viewModel.callUiState as? CallUiState.Outgoing
    // Matching on callId stops a stale timer from ending a newer outgoing call.
    if (call?.call?.id == callId) {
        if (viewModel.callManager.joinPending) {
            // Remote audio is already decoding, so the call is live: switch to Active instead of ending.
            Log.w("DrariToCallDiag",
                "45s timeout: remote audio is DECODING — call $callId is LIVE, self-healing Outgoing→Active instead of NoAnswer")
            ChatViewModel.stopRingback()
            viewModel.setMicEnabled(false)
            // The remote uid kept at the peer's join is used only for video calls; voice calls get null.
            viewModel.setLastCallState(CallUiState.Active(
                call.call, call.contact,
                remoteUid = if (call.call.type == CallKind.VIDEO) viewModel.callDuration else null
            ))
            viewModel.trackCallHeartbeats(call.call)
            // Mark the telecom connection active.
            DrariToConnectionService.connectionsById[callId]?.setActive()
            return
        }
        viewModel.showError("No answer")
        ChatViewModel.stopRingback()
        // The Firestore update and the record removal swallow their errors, so the local teardown
        // after them still runs.
        try { viewModel.callDocument(callId).update("status", "ended").await() } catch (_: Exception) {}
        CallEngine.sendCallEnd(viewModel.callManager, callId)
        try {
            viewModel.openChatSession()?.removeCall(callId, "ended")
        } catch (_: Exception) {}
        viewModel.callManager.leaveChannel()
        viewModel.stopCallService()
        viewModel.callDuration = null
        viewModel.setLastCallState(CallUiState.NoAnswer(call.contact, call.call.type))
        viewModel.callEndedAt = System.currentTimeMillis()
        viewModel.callListener?.remove()
        // Tell the system the call is disconnected.
        DrariToConnectionService.connectionsById[callId]?.disconnectWithCause(DisconnectCause.CANCELED)
    }
}
