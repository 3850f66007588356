package app.chat.viewmodel

import app.api.CreateInviteResponse
import app.api.ErrorResponse
import app.api.createGroupInvite
import app.api.RedPacketSuccess
import app.chat.ui2.MiscHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates an invite link and publishes it through the view model.
 *
 * @param receiverId the backend session token that createGroupInvite sends.
 * @param conversationId the group that the invite joins.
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
            createGroupInvite(groupId = conversationId, token = receiverId)
        }) {
            is RedPacketSuccess -> {
                // Only a RedPacketSuccess publishes a URL. An ErrorResponse leaves inviteUrl
                // unchanged and reports the message instead.
                val deepUrl = (result.data as CreateInviteResponse).deepUrl
                viewModel.inviteUrl.value = deepUrl
            }
            is ErrorResponse -> {
                MiscHelpers.sendMessage(
                    prefix = "Couldn't create invite: ",
                    message = result.message,
                    viewModel = viewModel
                )
                viewModel.inviteFailed.value = true
            }
            else -> {}
        }
        viewModel.inviteLoading.value = false
    }
}
