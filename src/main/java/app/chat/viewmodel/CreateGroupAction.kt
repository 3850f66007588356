/*
 * Creates a group conversation via the repository while the loading flag is raised, then reports
 * the outcome to the user.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

suspend fun ChatViewModel.createGroupAction(
    name: String,
    description: String,
    category: String,
    isPrivate: Boolean,
    memberIds: List<String>,
    callback: (String?) -> Unit
) {
    _isLoading.value = true
    when (val result = chatRepository.createGroupConversation(name, description, category, isPrivate, memberIds)) {
        is Result.Success -> {
            showError("\u2705 Group created")
            // Only reached on success, so the callback never fires for errors or other result
            // kinds.
            callback(result.data)
        }
        is Result.Error -> {
            MiscHelpers.sendMessage("Couldn't create group: ", result.message, this)
        }
        else -> {}
    }
    _isLoading.value = false
}
