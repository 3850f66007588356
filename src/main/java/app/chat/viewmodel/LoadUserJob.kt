/*
 * Fetches a user through the repository with isRecordingVoice raised around the call; success data
 * goes to isTyping, an error message goes to conversationLive, and Loading changes nothing.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

internal suspend fun loadUserJob(viewModel: ChatViewModel, userId: String) {
    viewModel.isRecordingVoice.value = true
    when (val result = viewModel.chatRepository.getUser(userId)) {
        is Result.Success -> viewModel.isTyping.value = result.data
        is Result.Error -> viewModel.conversationLive.value = result.message
        Result.Loading -> {}
        else -> throw NoWhenBranchMatchedException()
    }
    viewModel.isRecordingVoice.value = false
}
