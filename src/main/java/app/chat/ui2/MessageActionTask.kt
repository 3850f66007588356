/*
 * Runs one message-menu action chosen by kind, then clears actionState so the message is no longer
 * held. Kind 0 deletes locally, 1 selects, 2 reports, 3 deletes for everyone, and any other value
 * edits.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.DeleteLocalMessage
import app.chat.viewmodel.reportMessageJob
import com.drarito.chat.data.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageActionTask(
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val actionState: MutableState<Message?>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val viewModel = viewModel
        val actionState = actionState
        val message = message

        when (kind) {
            0 -> {
                // The delete runs in the view model's scope, so actionState is cleared before it
                // finishes.
                viewModel.viewModelScope.launch { DeleteLocalMessage(viewModel.activeConversationId, message, viewModel).run() }
                actionState.value = null
            }
            1 -> {
                // enter selection mode and select this message
                viewModel.isSelectionMode.value = true
                // The check keeps selectedMessageIds free of duplicates when the same message is
                // chosen twice.
                if (!viewModel.selectedMessageIds.contains(message.id)) viewModel.selectedMessageIds.add(message.id)
                actionState.value = null
            }
            2 -> {
                // Reporting runs on the IO dispatcher with the fixed reason "User reported".
                viewModel.viewModelScope.launch(Dispatchers.IO) { reportMessageJob(message.id, viewModel, "User reported") }
                actionState.value = null
            }
            3 -> {
                viewModel.deleteMessageForEveryone(message.id)
                actionState.value = null
            }
            else -> {
                viewModel.editMessage(message.id)
                actionState.value = null
            }
        }
    }
}
