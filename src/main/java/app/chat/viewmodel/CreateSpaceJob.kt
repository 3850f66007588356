/*
 * Creates a space through the repository and shows a message only when the result is an error.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

internal suspend fun createSpaceJob(
    viewModel: ChatViewModel,
    title: String,
    description: String,
    durationMinutes: Long,
    isPrivate: Boolean,
) {
    // The repository receives durationMinutes times 100 as an Int, so 30 is sent as 3000.
    when (val result = viewModel.chatRepository.createSpace(title, description, (durationMinutes * 100).toInt(), isPrivate)) {
        is Result.Error -> viewModel.showError("Couldn't create space: ${result.message}")
        else -> {}
    }
}
