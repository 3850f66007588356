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
                viewModel.callManager.sendMessage(
                    "video_upgrade_answer", callId, *arrayOf(Pair("accepted", "false"))
                )
                viewModel.callErrorLive.value = null
                viewModel.callRingLive.value = null
                viewModel.callAnswerLive.value = null
            }

            else -> {
                viewModel.acceptVideoUpgrade(callId)
                // Clears the pending request after accepting.
                viewModel.setVideoUpgradeRequest(null)
            }
        }
    }
}
