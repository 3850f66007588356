/*
 * Spends from a group treasury on the IO dispatcher, posting a confirmation and reloading the
 * treasury on success, with isCameraOn held true during the request.
 */
package app.chat.viewmodel

import app.api.ErrorResponse
import app.api.RedPacketSuccess
import app.api.spendGroupTreasury
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.spendFromWallet(
    amountNgn: Long,
    memo: String,
    category: String,
    gid: String
) {
    isCameraOn.value = true
    // The amount goes out in kobo, e.g. 150 naira is sent as 15000.
    when (val r = withContext(Dispatchers.IO) { spendGroupTreasury(category, memo, amountNgn * 100L, gid) }) {
        is RedPacketSuccess -> {
            showMessageText("💸 ₦${"%,d".format(amountNgn)} spent — receipt posted")
            loadTreasury()
        }
        is ErrorResponse -> {
            if (r.code == "KYC_REQUIRED") kycRequired.value = true
            else error.value = r.message
        }
        else -> {}
    }
    isCameraOn.value = false
}
