/*
 * Loads branch accounts, then rates, then history into shared Compose state holders, with each
 * fetch run on Dispatchers.IO. A rate error or any exception is shown in a snackbar, and isLoading
 * is true only while the load runs.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.chat.firebase.ApiClient
import app.chat.firebase.BdcRateResult
import app.chat.firebase.fetchAccounts
import app.chat.firebase.fetchHistory
import app.chat.firebase.fetchRates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BdcDataLoader(private val api: ApiClient, private val snackbarHostState: SnackbarHostState, private val isLoading: MutableState<Boolean>, private val branchList: MutableState<List<Any?>>, private val rateData: MutableState<Any?>, private val historyList: MutableState<List<Any?>>) {
    suspend fun load() {
        isLoading.value = true
        // If any step throws, the values written by earlier steps stay in place and later holders
        // keep their old values.
        try {
            val branches = withContext(Dispatchers.IO) { api.fetchAccounts() }
            branchList.value = branches
            val rateResult: BdcRateResult = withContext(Dispatchers.IO) { fetchRates(api) }
            rateData.value = rateResult.rates
            // showSnackbar suspends until the snackbar is dismissed or times out, so the history
            // fetch waits for that.
            if (rateResult.error != null) snackbarHostState.showSnackbar(rateResult.error!!)
            val history = withContext(Dispatchers.IO) { fetchHistory(api) }
            historyList.value = history
        } catch (e: Exception) { snackbarHostState.showSnackbar("Failed to load BDC data: ${e.message}") } finally { isLoading.value = false }
    }
}
