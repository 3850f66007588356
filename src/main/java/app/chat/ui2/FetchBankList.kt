/*
 * Loads the list of banks into banksState as (name, code) pairs. The data comes from a GET to
 * /wallet/banks, made on Dispatchers.IO with authToken. Before the request, it launches
 * FetchUsdStatus in scope with the loading and error states.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import app.state.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class FetchBankList(
    private val authToken: String,
    private val scope: ApiClient,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val banksState: MutableState<List<Pair<String, String>>>
) {
    suspend fun run() {
        // Launched and not joined, so it runs alongside the bank request.
        CoroutineLauncher.launch(
            scope = scope,
            context = null,
            block = FetchUsdStatus(loadingState, errorState, null, authToken),
            kind = 3
        )
        val json = try {
            CoroutineLauncher.withContext(
                Dispatchers.IO, ApiJsonRequest(
                    "/wallet/banks", authToken, "GET", null, null
                )
            ) as JSONObject
        } catch (e: Exception) {
            // On failure it sets errorState and returns. banksState keeps its previous list.
            errorState.value = e.message ?: e.toString()
            return
        }
        try {
            // Without a "banks" array, banksState stays as it was. Entries that are not objects
            // are skipped, and missing names or codes become empty strings.
            val arr = json.optJSONArray("banks")
            if (arr != null) {
                val atMost = 0 until arr.length()
                val banks = ArrayList<Pair<String, String>>()
                for (i in atMost) {
                    val obj = arr.optJSONObject(i)
                    if (obj != null) {
                        banks.add(Pair(obj.optString("name"), obj.optString("code")))
                    }
                }
                banksState.value = banks
            }
        } catch (_: Exception) {
        }
    }
}
