/*
 * Handles a tap on a message in one of two modes fixed at construction. The first mode routes the
 * tap to isAdmin, to selection, or to the message held in actionState; the second pre-fills a
 * purchase message for a catalog item and shows a notice.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Message

class MessageClickAction : () -> Unit {
    private val kind: Int
    private val viewModel: ChatViewModel
    private val message: Message
    private val actionState: MutableState<Any?>

    /**
     * Parameter order picks the mode: viewModel first gives kind 0, while message first, in the
     * next constructor, gives kind 1.
     */
    constructor(viewModel: ChatViewModel, message: Message, actionState: MutableState<Any?>) {
        this.kind = 0
        this.viewModel = viewModel
        this.message = message
        this.actionState = actionState
    }

    constructor(message: Message, viewModel: ChatViewModel, actionState: MutableState<Any?>) {
        this.kind = 1
        this.message = message
        this.viewModel = viewModel
        this.actionState = actionState
    }

    override fun invoke() {
        val viewModel = viewModel
        val actionState = actionState
        val message = message

        when (kind) {
            0 -> {
                // Checks run in order and the first match wins, so isVideoPermitted takes
                // precedence over the selection case.
                when {
                    viewModel.isVideoPermitted() -> {
                        viewModel.isAdmin(message.id)
                    }
                    // Applies only when the message is marked deleted for its sender and that
                    // sender is the current user.
                    message.deletedForSender && message.senderId == (viewModel.currentUser?.uid ?: "") -> {
                        // own message deleted for sender: select it instead of opening the menu
                        viewModel.isSelectionMode.value = true
                        if (!viewModel.selectedMessageIds.contains(message.id)) viewModel.selectedMessageIds.add(message.id)
                    }
                    else -> {
                        actionState.value = message
                    }
                }
            }
            else -> {
                val amountKobo = message.catalogPriceKobo
                // The price is divided by 100 to show naira, so 150000 kobo is shown as 1500.
                val preText = "Hi, I'd like to buy: ${message.catalogTitle} (₦${amountKobo / 100})"
                actionState.value = preText
                // showError is used here to display an informational notice, not an error.
                viewModel.showError("🛍️ Tell the seller you're buying — payment flows through your Pocketly wallet")
            }
        }
    }
}
