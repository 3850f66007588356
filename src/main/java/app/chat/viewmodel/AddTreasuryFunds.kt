/*
 * Sends a contribution to a group treasury on the IO dispatcher. On success it confirms and
 * reloads the treasury; on failure it surfaces the error. isCameraOn is held true while the
 * request runs.
 */
package app.chat.viewmodel

import app.api.HttpHelpers
import app.api.contributeToTreasury
import app.api.ErrorResponse
import app.api.RedPacketSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.addTreasuryFunds(
    amountNgn: Long,
    gid: String,
    memo: String,
    source: String
) {
    isCameraOn.value = true
    error.value = null
    // Converts naira to kobo for the API, e.g. 2500 becomes 250000.
    val amountKobo = amountNgn * 100L
    when (val r = withContext(Dispatchers.IO) { HttpHelpers.contributeToTreasury(memo, gid, amountKobo, source.ifBlank { null }) }) {
        is RedPacketSuccess -> {
            showMessageText("💰 ₦${"%,d".format(amountNgn)} added to the group treasury")
            loadTreasury()
        }
        is ErrorResponse -> {
            // KYC_REQUIRED raises kycRequired and leaves error empty instead of showing the server
            // message.
            if (r.code == "KYC_REQUIRED") {
                kycRequired.value = true
                error.value = null
            }
            else error.value = r.message
        }
        else -> {}
    }
    isCameraOn.value = false
}
