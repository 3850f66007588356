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
                app.assistant.CallSocketManager.sendMessage(
                    "video_upgrade_answer", callId, *arrayOf(Pair("accepted", "false"))
                )
                viewModel.pendingRequestName.value = null
                viewModel.pendingRequestCallId.value = null
                viewModel.pendingRequestUid.value = null
            }

            else -> {
                // Accepting also clears the pending request.
                viewModel.acceptPendingRequest(callId)
            }
        }
    }
}
