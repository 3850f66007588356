/*
 * Sends a reaction by the current user to a message in the active conversation, reporting only
 * failures.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

internal class ReactToMessageWork(
    private val messageId: String,
    private val reaction: String,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        val convId = viewModel.activeConversationId
        val uid = viewModel.getCurrentUid2()
        val result = viewModel.chatRepository.reactToMessage(convId, messageId, uid, reaction)
        // Only an Error result is shown, through MiscHelpers.sendMessage; success produces no
        // message.
        if (result is com.drarito.chat.data.model.Result.Error) {
            MiscHelpers.sendMessage("Couldn't react: ", result.message, viewModel)
        }
    }
}
