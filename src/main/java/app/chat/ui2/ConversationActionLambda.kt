package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.DemoteAdmin
import app.chat.viewmodel.PromoteAdminCoroutine
import app.chat.viewmodel.RemoveFromGroupWork
import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.launch

/**
 * actionIndex 0 launches DemoteAdmin, 1 PromoteAdminCoroutine, any other value
 * RemoveFromGroupWork, each with the conversation id and targetUid.
 */
class ConversationActionLambda(
    private val viewModel: ChatViewModel,
    private val conversation: Conversation,
    private val targetUid: String,
    private val busyState: MutableState<Boolean>,
    private val actionIndex: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionIndex) {
            0 -> {
                // busyState is cleared synchronously before the launch, and invoke returns without
                // waiting for the coroutine.
                busyState.value = false
                val conversationId = conversation.id
                viewModel.viewModelScope.launch(block = DemoteAdmin(null, conversationId, targetUid, viewModel))
            }
            1 -> {
                busyState.value = false
                val conversationId = conversation.id
                viewModel.viewModelScope.launch(block = PromoteAdminCoroutine(null, conversationId, targetUid, viewModel))
            }
            else -> {
                busyState.value = false
                val conversationId = conversation.id
                viewModel.viewModelScope.launch(block = RemoveFromGroupWork(null, conversationId, targetUid, viewModel))
            }
        }
    }
}
