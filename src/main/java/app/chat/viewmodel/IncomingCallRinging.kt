package app.chat.viewmodel

import app.assistant.IncomingCallSignal
import com.drarito.chat.data.model.CallUiState
import kotlinx.coroutines.tasks.await

/**
 * The signalled call rings on this device: its document gives the ringing screen the call's
 * channel, and the caller learns that it rings here.
 */
internal suspend fun onIncomingCallRinging(viewModel: ChatViewModel, signal: IncomingCallSignal) {
    try {
        val call = viewModel.parseCallInfo(viewModel.callDocument(signal.callId).get().await()) ?: return
        if ((viewModel.callUiState as? CallUiState.Incoming)?.call?.id == call.id) {
            viewModel.setLastCallState(CallUiState.Incoming(call))
        }
        viewModel.markCallDelivered(call)
    } catch (e: Exception) {
        android.util.Log.w("CallSignaling", "ringing call ${signal.callId} unread: ${e.message}")
    }
}
