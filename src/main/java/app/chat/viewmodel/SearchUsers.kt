/*
 * Runs a user search: selectedContactLive is true while the repository call runs, results replace
 * the contents of authRepository, and an error message is passed to MiscHelpers.sendMessage with a
 * prefix.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

internal class SearchUsers(private val viewModel: ChatViewModel, private val query: String) {
    suspend operator fun invoke() {
        viewModel.selectedContactLive.value = true
        when (val result = viewModel.chatRepository.searchUsers(query)) {
            is Result.Success -> viewModel.authRepository.apply { clear(); addAll(result.data) }
            is Result.Error -> MiscHelpers.sendMessage("Search failed: ", result.message, viewModel)
            else -> {}
        }
        viewModel.selectedContactLive.value = false
    }
}
