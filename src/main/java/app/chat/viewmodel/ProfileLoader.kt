/*
 * Fetches a user through the chat repository and sets keysetPublished only when the result is
 * Success.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

internal class ProfileLoader(private val userId: String, private val viewModel: ChatViewModel) {
    suspend fun load() {
        viewModel.chatRepository.fetchUser(userId).let { result ->
            if (result is Result.Success) viewModel.keysetPublished = true
        }
    }
}
