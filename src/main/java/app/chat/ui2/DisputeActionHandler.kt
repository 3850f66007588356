package app.chat.ui2

import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ResolveDisputeTask
import com.drarito.chat.data.model.Dispute
import kotlinx.coroutines.launch

    /**
     * actionType 0 resolves the dispute with a refund to the buyer. Every other value, not just 1,
     * releases the funds to the seller.
     */
    class DisputeActionHandler(private val viewModel: ChatViewModel, private val dispute: Dispute, private val actionType: Int) : Function0<Unit> {
        override fun invoke() {
            when (this.actionType) {
                0 -> {
                    val disputeId = this.dispute.id
                    // Fire-and-forget on the view model scope, so the task is cancelled if the
                    // view model is cleared.
                    this.viewModel.viewModelScope.launch(block = ResolveDisputeTask(this.viewModel, disputeId, "refund_buyer", null, null))
                }

                else -> {
                    val disputeId = this.dispute.id
                    this.viewModel.viewModelScope.launch(block = ResolveDisputeTask(this.viewModel, disputeId, "release_to_seller", null, null))
                }
            }
        }
    }
