/*
 * Joins a group conversation through the chat repository, shows a message either way, and runs the
 * caller's onJoined callback only after success.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

class JoinGroupJob(
    private val viewModel: ChatViewModel,
    private val groupId: String,
    private val onJoined: () -> Unit
)
{
    suspend operator fun invoke()
    {
        // Other Result cases show nothing and skip onJoined.
        when(val result = viewModel.chatRepository.joinConversation(groupId))
        {
            is Result.Success ->
            {
                viewModel.showError("✅ Joined the group")
                onJoined()
            }
            is Result.Error -> viewModel.showError("Couldn't join: ${result.message}")
            else -> { }
        }
    }
}
