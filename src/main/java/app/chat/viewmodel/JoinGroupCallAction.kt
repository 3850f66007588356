package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.tasks.await
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.GroupCallUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Join an incoming group call. Marks us `joined` in the call document,
 * switches the UI to `Active`, starts watching the call document and
 * finishes joining in the background.
 */
suspend fun ChatViewModel.joinGroupCall(info: GroupCallInfo, userId: String) {
    try {
        // The status write comes first; if it throws, the UI stays unchanged and no listener is
        // attached.
        groupCallDocument(info.id).update("participantStatuses.${userId}", "joined").await()
        setGroupCallState(GroupCallUiState.Active(info, emptyMap()))
        // Removing any previous listener leaves only one snapshot listener watching a call
        // document.
        driverListener?.remove()
        driverListener = groupCallDocument(info.id)
            .addSnapshotListener(ChatEventListener(this, info.id, 3))
        viewModelScope.launch(Dispatchers.IO) { joinGroupCall(info) }
    } catch (e: Exception) {
        showError("Couldn't join call: ${e.message}")
    }
}
