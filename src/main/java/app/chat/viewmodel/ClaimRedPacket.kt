package app.chat.viewmodel

import app.api.ErrorResponse
import app.api.HttpHelpers
import app.api.RedPacketSuccess
import app.api.claimRedPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Claims a red packet through the backend and reflects the outcome in
 * the view model's claim state.
 */
internal suspend fun claimRedPacket(viewModel: ChatViewModel, accessToken: String, packetId: String) {
    // Cleared at the end after either outcome.
    viewModel.claimLoadingState.value = true
    // Drops any status text from an earlier attempt.
    viewModel.setStatusText(null)

    when (val r = withContext(Dispatchers.IO) { HttpHelpers.claimRedPacket(packetId, accessToken) }) {
        is RedPacketSuccess -> {
            viewModel.claimedAmountState.value = (r.data as app.api.ApiResult.Claimed).amountKobo
            viewModel.claimDoneState.value     = true
            viewModel.refreshBalance()
        }
        is ErrorResponse -> {
            // ALREADY_CLAIMED shows no text, KYC_REQUIRED gets a fixed hint, and any other code
            // shows the server message.
            when (r.code) {
                "ALREADY_CLAIMED" ->
                    viewModel.setStatusText(null)
                "KYC_REQUIRED" ->
                    viewModel.setStatusText("Verify your identity (KYC) to claim red packets")
                else -> viewModel.setStatusText(r.message)
            }
            // An already-claimed packet counts as done.
            if (r.code == "ALREADY_CLAIMED") {
                // Treated like a success, but claimedAmountState is left unchanged.
                viewModel.claimDoneState.value = true
                viewModel.refreshBalance()
            }

        }
        // The claim call answers with one of the two above.
        else -> {}
    }
    viewModel.claimLoadingState.value = false
}
