/*
 * Ends the user's part in a group call: it records the departure in the call document, then leaves
 * the channel, stops the call service and sets the state to Idle.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.drarito.chat.data.model.GroupCallUiState

internal suspend fun leaveGroupCallCoroutine(
    viewModel: ChatViewModel,
    active: GroupCallUiState.Active,
    uid: String,
) {
    // A failed remote update is ignored, so the local teardown below still runs.
    try {
        viewModel.groupCallDocument(active.call.id)
            .update("participantStatuses.$uid", "left").await()
    } catch (_: Exception) {}
    viewModel.callManager.leaveChannel()
    viewModel.stopCallService()
    viewModel.setGroupCallState(GroupCallUiState.Idle)
    viewModel.driverListener?.remove()
}
