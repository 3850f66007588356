package app.chat.ui2

import app.chat.viewmodel.ChatViewModel

class VideoUpgradeAnswerAction(
    private val viewModel: ChatViewModel,
    private val callId: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 declines. Any other kind accepts.
        when (kind) {
            0 -> { // declines the video upgrade and clears its state
                viewModel.declinePendingRequest(callId)
            }

            else -> {
                // Accepting also clears the pending request.
                viewModel.acceptPendingRequest(callId)
            }
        }
    }
}
