/*
 * Loads flagged wallet transactions off the main thread and turns them into one display string in
 * result, with loading set while the request runs.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun flaggedTransactionsCoroutine(loading: MutableState<Boolean>, result: MutableState<String?>, authToken: String) {
    loading.value = true;result.value = null
    try {
        val r = withContext(Dispatchers.IO) { FetchFlaggedWallets(authToken).run() } as JSONObject
        // Reads the transactions array and falls back to data; with neither, the list is empty.
        val arr = r.optJSONArray("transactions") ?: r.optJSONArray("data")
        val list = if (arr != null) (0 until arr.length()).map { arr.get(it).toString() } else emptyList()
        // For example, three entries give "3 flagged transaction(s) pending review:", a blank
        // line, then one entry per line.
        result.value = if (list.isEmpty()) "No flagged transactions ✅" else "${list.size} flagged transaction(s) pending review:\n\n" + list.joinToString("\n")
    } catch (e: CancellationException) { loading.value = false; throw e
    } catch (e: Exception) { result.value = "Error: ${e.message}" }
    // Reached after success or a non-cancel error; the cancel path clears loading itself before
    // rethrowing.
    loading.value = false
}
