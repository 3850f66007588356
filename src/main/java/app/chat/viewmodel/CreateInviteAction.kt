package app.chat.viewmodel

import app.api.CreateGroupInviteCall
import app.api.ErrorResponse
import app.api.RedPacketSuccess
import app.chat.ui2.MiscHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates an invite link and publishes it through the view model.
 *
 * @param receiverId the receiver id passed to CreateGroupInviteCall.
 * @param conversationId the conversation passed to CreateGroupInviteCall.
 */
internal class CreateInviteAction(
    private val receiverId: String,
    private val conversationId: String,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        // inviteLoading covers the IO call and is cleared after either result.
        viewModel.inviteLoading.value = true
        when (val result = withContext(Dispatchers.IO) {
            CreateGroupInviteCall(receiverId = receiverId, conversationId = conversationId)
        }) {
            is RedPacketSuccess -> {
                // Only a RedPacketSuccess publishes a URL. An ErrorResponse leaves inviteUrl
                // unchanged and reports the message instead.
                val deepUrl = result.data.deepUrl
                viewModel.inviteUrl.value = deepUrl
            }
            is ErrorResponse -> {
                MiscHelpers.sendMessage(
                    prefix = "Couldn't create invite: ",
                    detail = result.message,
                    viewModel = viewModel
                )
                viewModel.inviteFailed.value = false
            }
        }
        viewModel.inviteLoading.value = false
    }
}
