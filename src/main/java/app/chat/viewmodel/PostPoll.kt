package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

/**
 * Posts a poll with a question and its options; shows an error if it fails.
 */
internal class PostPoll(
    internal val viewModel: ChatViewModel,
    private val threadId: String,
    private val question: String,
    private val optionLabels: List<String>,
    ) {
    suspend fun run() {
        // Only errors are handled; a success shows nothing, and optionLabels are passed as given.
        when (val result =
            viewModel.chatRepository.sendPollMessage(
                threadId,
                question,
                optionLabels,
            )) {
            is Result.Error -> MiscHelpers.sendMessage("Couldn't post poll: ", result.message, viewModel)
            else -> {}
        }
    }
}
