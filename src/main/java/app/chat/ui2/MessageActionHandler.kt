/*
 * Runs a chat action on a single argument, choosing its behaviour by the kind fixed at
 * construction. Kinds 0–2 block a user. Kinds 3 and 6 approve a pending payment, passing false and
 * true respectively. Kind 4 parses a naira amount from the message text and launches a payment
 * send, kind 5 declines a payment, and any other kind shows a Reels hint. Kinds 4 and 5 record the
 * message id in viewModel.handledPayments and refuse to act again on an id already there.
 */
package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.ui.ChatLabelFunction
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SendPaymentCoroutine
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.User
import kotlinx.coroutines.launch

internal class MessageActionHandler(
    private val viewModel: ChatViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * arg is cast without checks, so passing the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0, 1, 2 -> {
                val target = arg as User
                viewModel.blockUser(target, ChatLabelFunction(7))
            }
            3 -> {
                val message = arg as Message
                viewModel.approvePayment(message.id, message.pendingTransferId, false)
            }
            4 -> {
                val message = arg as Message
                if (viewModel.handledPayments.contains(message.id)) {
                    viewModel.showError("This payment has already been actioned")
                    return
                }
                // The amount sits between "→ ₦" and " to" on the first line mentioning ₦
                val withNaira = message.text.lines()
                    .firstOrNull { it.contains("₦", false) }
                val amtRaw = if (withNaira == null) {
                    ""
                } else {
                    // For the line "Sent → ₦1,500 to shop", substringAfter gives "1,500 to shop"
                    // and substringBefore gives "1,500". If "→ ₦" is absent, the whole line is
                    // kept instead.
                    withNaira.substringAfter("→ ₦", withNaira).substringBefore(" to").trim()
                }
                val messageId = message.id
                val senderId = message.senderId
                if (viewModel.handledPayments.contains(messageId)) {
                    viewModel.showError("This payment has already been actioned")
                    return
                }
                // Commas and spaces are stripped, so "1,500" becomes "1500", which then parses to
                // 1500.0.
                val cleanAmount = amtRaw.replace(",", "").replace(" ", "").trim()
                val value = cleanAmount.toDoubleOrNull()
                // An unparseable amount does nothing: no error is shown and the id is not marked
                // handled.
                if (value != null) {
                    // toLong truncates the fraction, so 1500.75 becomes 1500.
                    val amount = value.toLong()
                    val handled = viewModel.handledPayments
                    // The id is marked before the coroutine launches, so a second tap is refused
                    // whatever the send's outcome; nothing here removes it again.
                    handled.add(messageId)
                    viewModel.viewModelScope.launch(
                        block = SendPaymentCoroutine(amount, null, senderId, messageId, viewModel)
                    )
                }
            }
            5 -> {
                val message = arg as Message
                if (viewModel.handledPayments.contains(message.id)) {
                    viewModel.showError("This payment has already been actioned")
                } else {
                    val messageId = message.id
                    if (viewModel.handledPayments.contains(messageId)) {
                        viewModel.showError("This payment has already been actioned")
                    } else {
                        viewModel.handledPayments.add(messageId)
                    }
                    // The decline message and notice are sent only when the id was not already
                    // handled on entry.
                    viewModel.sendMessage("❌ Payment Declined\nThe payment request was declined.")
                    viewModel.showError("Payment declined")
                }
            }
            6 -> {
                val message = arg as Message
                viewModel.approvePayment(message.id, message.pendingTransferId, true)
            }
            else -> {
                // The argument is cast to String and then discarded, so a non-String argument
                // throws before the hint is shown.
                arg as String
                viewModel.showError("🎬 Open the Reels tab to watch together")
            }
        }
    }
}
