/*
 * Rejects an incoming call. It tells the call manager, resets the UI call state to Idle, and then
 * marks the call "declined" both in its Firestore document and in the local session.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallUiState
import kotlinx.coroutines.tasks.await

class RejectCallContinuation(
    private val viewModel: ChatViewModel,
    private val info: CallInfo
) {
    suspend operator fun invoke() {
        viewModel.callManager.rejectCall(info.id)
        viewModel.setLastCallState(CallUiState.Idle)
        // Each store update has its own catch, so a failed remote write still lets the local
        // status change run.
        try {
            ChatViewModel.callDocument(info.id)
                    .update("status", "declined" as Any?)
                    .await()
        } catch (_: Exception) {
            null
        }
        try {
            (viewModel.openChatSession())?.updateCallStatus(info.id, "declined")
        } catch (_: Exception) {
            null
        }
    }
}
