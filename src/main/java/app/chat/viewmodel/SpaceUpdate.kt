package app.chat.viewmodel

import com.drarito.chat.data.model.Space

/** Ends [space], then resets the call session. */
internal class SpaceUpdate(
        internal val viewModel: ChatViewModel,
        internal val space: Space,
    ) {
    suspend fun run() {
        viewModel.chatRepository.endSpace(space.id)
        // Runs only after endSpace returns; an exception from it skips the reset.
        viewModel.resetCallSession()
    }
}
