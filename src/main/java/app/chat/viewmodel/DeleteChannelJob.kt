/*
 * Deletes one channel through the chat repository and reports the outcome through showError, which
 * carries both the success and the failure text.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

class DeleteChannelJob(
    private val channelId: String,
    private val viewModel: ChatViewModel
)
{
    suspend operator fun invoke()
    {
        // Any other Result case is ignored, with no message shown.
        when(val result = viewModel.chatRepository.deleteChannel(channelId))
        {
            is Result.Success ->
            {
                viewModel.showError("Channel deleted")
                viewModel.callState2.value = null
            }
            is Result.Error -> viewModel.showError("Couldn't delete channel: ${result.message}")
            else -> { }
        }
    }
}
