/*
 * Keeps wallet data fresh: it refreshes once at start, then loops forever, waiting for the refresh
 * signal or 10 seconds, whichever comes first, before refreshing again. Failures are swallowed, so
 * the loop continues.
 */
package app.chat.viewmodel

import android.app.Application
import kotlinx.coroutines.withTimeoutOrNull

class WalletRefresher(private var viewModel: ChatViewModel) {

    suspend fun refresh() {
        try {
            refreshOnce()
        } catch (e: Exception) {
        }
        while (true) {
            // Waits at most 10 seconds before the next refresh
            withTimeoutOrNull(10000L) {
                viewModel.awaitWalletRefreshSignal()
            }
            try {
                refreshOnce()
            } catch (e: Exception) {
            }
        }
    }

    private suspend fun refreshOnce() {
        val wallet = viewModel.callRepo.fetchWalletBalance()
        viewModel.setLastSeenMillis(wallet.balanceKobo)
        // A blank account number or bank name keeps the previous value, and the cache then stores
        // the view model's current values, not the raw response.
        if (!wallet.accountNumber.isBlank()) {
            viewModel.accountNumber.value = wallet.accountNumber
        }
        if (!wallet.bankName.isBlank()) {
            viewModel.bankName.value = wallet.bankName
        }
        viewModel.getApplication<Application>().getSharedPreferences("drarito_wallet_cache", 0).edit()
            .putLong("last_balance_kobo", viewModel.balanceKobo)
            .putString("last_account_number", viewModel.accountNumber.value)
            .putString("last_bank_name", viewModel.bankName.value).apply()
    }
}
