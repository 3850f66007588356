/*
 * Runs one of three fixed actions chosen by id, casting the untyped target to the type that action
 * needs. Because invoke reads only constructor values, each instance repeats the same action every
 * time it is called.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SpaceUpdate
import kotlinx.coroutines.launch

class ReelActionLambda(private val target: Any?, private val visible: Boolean, private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val viewModel = target as ChatViewModel
                if (visible) {
                    val currentSpace = viewModel.callStatus.value
                    // Only the host of the current space starts the update; a true flag with no
                    // space, or with another user as host, does nothing.
                    if (currentSpace != null && currentSpace.hostUid == viewModel.currentUid) {
                        viewModel.viewModelScope.launch(block = SpaceUpdate(viewModel, currentSpace, null))
                    }
                } else {
                    viewModel.resetCallSession()
                }
            }
            1 -> {
                val selectedChat = target as ChatViewModel
                if (visible) {
                    selectedChat.syncChatRows(null)
                } else {
                    selectedChat.checkSignInAndRun(null)
                }
            }
            else -> {
                // Any id other than 0 or 1 just stores the flag, so the target must then be a
                // Boolean state.
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean?>).value = visible
            }
        }
    }
}
