/*
 * Leaves a group through leaveGroup and, on success, hides the conversation locally before calling
 * onComplete.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

internal suspend fun deleteGroupCoroutine(
    viewModel: ChatViewModel,
    conversationId: String,
    onComplete: () -> Unit,
) {
    viewModel.setNotificationsEnabled2(true)
    when (val r = viewModel.chatRepository.leaveGroup(conversationId)) {
        is Result.Success -> {
            // Recording the id in seenIds and assigning a filtered copy of conversations removes
            // it from the list right away. Result kinds other than Success and Error do nothing.
            viewModel.seenIds.add(conversationId)
            viewModel.conversations.value = viewModel.conversations.value
                .filter { it.id != conversationId }
            viewModel.archiveConversation(conversationId)
            viewModel.showError("Group deleted")
            onComplete()
        }
        is Result.Error -> viewModel.showError("Couldn't delete: ${r.message}")
        else -> {}
    }
    viewModel.setNotificationsEnabled2(false)
}
