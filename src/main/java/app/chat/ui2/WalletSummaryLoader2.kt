/*
 * Loads the admin financial summary on the IO dispatcher into summaryState, setting loadingState
 * around the request and errorState on failure.
 */
package app.chat.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WalletSummaryLoader2(
    apiToken: String,
    apiKey: String,
    loadingState: D0.f0_2<Any?>,
    errorState: D0.f0_2<Any?>,
    summaryState: D0.f0_2<Any?>
) {
    loadingState.setValue(true)
    // The previous error is cleared first so a retry does not keep showing it while loading.
    errorState.setValue(null)
    try {
        val json = withContext(Dispatchers.IO) {
            FetchJsonCoroutine(apiToken, "/wallet/admin/financial/summary", apiKey)
        }
        // An absent pending group yields zero amount and count; e.g. no pending_sends gives 0L and
        // 0, and a missing total_kobo inside a present group also reads as 0.
        val pending = json.optJSONObject("pending_withdrawals")
        val pendingSend = json.optJSONObject("pending_sends")
        val pendingEscrow = json.optJSONObject("pending_escrows")
        summaryState.setValue(FinancialSummaryData(
            pendingWithdrawalAmount = if (pending == null) 0L else pending.optLong("total_kobo"),
            pendingSendAmount = if (pendingSend == null) 0L else pendingSend.optLong("total_kobo"),
            pendingEscrowAmount = if (pendingEscrow == null) 0L else pendingEscrow.optLong("total_kobo"),
            pendingWithdrawalCount = if (pending == null) 0 else pending.optInt("count"),
            pendingSendCount = if (pendingSend == null) 0 else pendingSend.optInt("count"),
            pendingEscrowCount = if (pendingEscrow == null) 0 else pendingEscrow.optInt("count"),
            flaggedCount = json.optInt("flagged_transactions_count", 0)
        ))
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Cancellation is rethrown rather than shown as an error; the finally block still clears
        // loading.
        throw e
    } catch (e: Exception) {
        errorState.setValue(e.message ?: "Failed to load summary")
    } finally {
        loadingState.setValue(false)
    }
}
