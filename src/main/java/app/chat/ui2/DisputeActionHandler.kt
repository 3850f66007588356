/*
 * Turns a dispute decision into a view model call that resolves the dispute by id, passing null as
 * the last argument.
 */
package app.chat.ui2

import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Dispute

    class DisputeActionHandler(private val viewModel: ChatViewModel, private val dispute: Dispute, private val actionType: Int) : Function0<Unit> {
        override fun invoke() {
            when (this.actionType) {
                0 -> {
                    val disputeId = this.dispute.id
                    this.viewModel.resolvePurchaseDispute(disputeId, "refund_buyer", null)
                }

                else -> {
                    // Any actionType other than 0, including negative values, sends
                    // release_to_seller.
                    val disputeId = this.dispute.id
                    this.viewModel.resolvePurchaseDispute(disputeId, "release_to_seller", null)
                }
            }
        }
    }
