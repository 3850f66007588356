/*
 * Handles a group call prompt: kind 0 declines the call, and any other kind joins it only when the
 * current uid is not blank, no one-to-one call is in progress and no group call is already active.
 * If a group call is active, nothing happens and no error is shown.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.joinGroupCall
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.GroupCallUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupCallAction(
    val viewModel: ChatViewModel,
    val call: GroupCallInfo,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.declineGroupCall(call)
            }
            else -> {
                val uid = viewModel.getCurrentUid2()
                if (!uid.isBlank()) {
                    if (viewModel.getCallUiState() !is CallUiState.Idle) {
                        viewModel.showError("You're already on a call")
                    } else if (viewModel.getGroupCallUiState() !is GroupCallUiState.Active) {
                        // Joining is launched on the view model's scope with the IO dispatcher, so
                        // it does not block the caller's thread and is cancelled when the view
                        // model is cleared.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.joinGroupCall(call, uid) }
                    }
                }
            }
        }
    }
}
