/*
 * Keeps signedInUserState in step with the repository's user flow until the flow completes.
 */
package app.chat.viewmodel

class CollectStatusJob2(private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        // A null emission keeps the previous user instead of clearing it.
        viewModel.chatRepository.getUserById().collect { user ->
            viewModel.signedInUserState.value = user ?: viewModel.signedInUserState.value
        }
    }
}
