/*
 * Handles a value picked for a message: kind 0 treats it as a reaction string, and any other kind
 * treats it as a tip amount sent in the background.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SendMessageTip
import com.drarito.chat.data.model.Message
import kotlinx.coroutines.launch

class ReactionOrTipAction(
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val viewModel = viewModel
        val message = message
        val arg = arg

        when (kind) {
            0 -> {
                viewModel.addReaction(message.id, arg as String)
            }
            else -> {
                // toInt truncates, so 500.9 becomes 500.
                val amountNgn = (arg as Number).toInt()
                val messageId = message.id
                val conversationId = viewModel.getActiveConversationId()
                // Without an active conversation the tip is dropped silently.
                if (conversationId.isNotEmpty()) {
                    viewModel.viewModelScope.launch(block = SendMessageTip(amountNgn, conversationId, messageId, viewModel))
                }
            }
        }
    }
}
