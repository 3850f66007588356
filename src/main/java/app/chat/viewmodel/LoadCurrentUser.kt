/*
 * Fetches the wallet from callRepo and copies its balance, bank name and account number into the
 * view model's state holders; any exception is swallowed, so a failed fetch keeps the earlier
 * values.
 */
package app.chat.viewmodel

import app.chat.firebase.FlwVirtualAccountResult

class LoadCurrentUser(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        try {
            val wallet = viewModel.callRepo.fetchWalletBalance()
            val balMkobo = wallet.balanceKobo
            val bank = wallet.bankName
            val acct = wallet.accountNumber
            viewModel.setLastSeenMillis(balMkobo)
            val virtualAccount = viewModel.virtualAccount
            val liveBank = viewModel.online
            val liveAcct = viewModel.accountNumber
            liveAcct.value = acct
            liveBank.value = bank
            // Fills virtualAccount only when none is set yet and the account number is non-blank.
            if (!acct.isBlank() && virtualAccount.value == null) {
                virtualAccount.value = FlwVirtualAccountResult(acct, bank, "")
            }
        } catch (_: Exception) { /* best-effort */ }
    }
}
