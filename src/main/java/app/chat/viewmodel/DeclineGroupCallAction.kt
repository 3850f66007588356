package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.GroupCallUiState

/**
 * Decline an incoming group call. Flips only *our*
 * `participantStatuses.{uid}` to `declined`, never the call's top-level
 * `status`, then resets the group call UI.
 */
suspend fun ChatViewModel.declineGroupCall(info: GroupCallInfo, userId: String) {
    try {
        groupCallDocument(info.id).update("participantStatuses.${userId}", "declined").await()
    } catch (_: Exception) {}
    // Runs even when the write fails, so the UI leaves the incoming-call state regardless.
    setGroupCallState(GroupCallUiState.Idle)
}
