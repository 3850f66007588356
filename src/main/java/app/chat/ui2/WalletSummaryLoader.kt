/*
 * Loads a financial summary on the IO dispatcher and writes a formatted text report, or an error
 * message, into Compose state while toggling a loading flag.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun WalletSummaryLoader(
    token: String,
    loading: MutableState<Boolean>,
    summary: MutableState<String?>
) {
    loading.value = true
    summary.value = null
    try {
        val result: JSONObject = withContext(Dispatchers.IO) {
            FetchFinancialSummary(token)
        }
        // Missing keys fall back to zero.
        val userCount = result.optInt("user_count", 0)
        val totalWalletBalance = result.optLong("total_wallet_balance_kobo", 0L)
        val totalTopUps = result.optLong("total_topups_kobo", 0L)
        val totalWithdrawals = result.optLong("total_withdrawals_kobo", 0L)
        val pendingWithdrawals = result.optInt("pending_withdrawals", 0)
        // Kobo amounts are divided by 100.0 to show naira, e.g. 150050 kobo prints as ₦1500.5.
        summary.value =
            "Users: $userCount\n" +
                "Total wallet balances: ₦${totalWalletBalance / 100.0}\n" +
                "Total topups: ₦${totalTopUps / 100.0}\n" +
                "Total withdrawn: ₦${totalWithdrawals / 100.0}\n" +
                "Pending withdrawals: $pendingWithdrawals"
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still cancels, which skips the loading reset
        // below.
        throw e
    } catch (e: Exception) {
        summary.value = "Error: ${e.message}"
    }
    loading.value = false
}
