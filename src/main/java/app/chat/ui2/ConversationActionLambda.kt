/*
 * Packs a group-admin action into a no-argument callback: invoke clears busyState, reads
 * conversation.id and passes it with targetUid to the ChatViewModel call that actionIndex selects.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation

/**
 * actionIndex 0 demotes targetUid from the conversation's admins, 1 promotes it, any other value
 * removes it from the group.
 */
class ConversationActionLambda(
    private val viewModel: ChatViewModel,
    private val conversation: Conversation,
    private val targetUid: String,
    private val busyState: MutableState<Boolean>,
    private val actionIndex: Int,
) : () -> Unit {

    /**
     * Every branch writes false to busyState before calling the view model, so observers see the
     * flag drop even if that call then throws; an index such as 2 or -1 falls through to removal.
     */
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                busyState.value = false
                val conversationId = conversation.id
                viewModel.demoteGroupAdmin(conversationId, targetUid)
            }
            1 -> {
                busyState.value = false
                val conversationId = conversation.id
                viewModel.promoteGroupAdmin(conversationId, targetUid)
            }
            else -> {
                busyState.value = false
                val conversationId = conversation.id
                viewModel.removeGroupMember(conversationId, targetUid)
            }
        }
    }
}
