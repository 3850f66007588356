/*
 * Sends a reply through chatRepository.sendImageMessage on the active conversation; only a
 * Result.Error is shown, via MiscHelpers.sendMessage with a prefix.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

suspend fun ChatViewModel.sendReply(messageId: String, outboundText: String) {
        when (val res = chatRepository.sendImageMessage(activeConversationId, messageId, outboundText)) {
            is Result.Error -> MiscHelpers.sendMessage("Couldn't send reply: ", res.message, this)
            else            -> {}
        }
    }
