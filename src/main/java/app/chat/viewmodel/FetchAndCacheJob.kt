/*
 * Fetches a chat's follower count from the repository and caches it in the view model's map under
 * the chat id.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

class FetchAndCacheJob(
    private val chatId: String,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        // Errors and other results leave any earlier cached count untouched.
        when (val phi = viewModel.chatRepository.countFollowers(chatId)) {
            is Result.Success -> viewModel.followerCounts.put(chatId, phi.data)
            else -> Unit
        }
    }
}
