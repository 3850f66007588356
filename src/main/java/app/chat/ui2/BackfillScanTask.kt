/*
 * Runs ContactUidBackfiller for one conversation on the IO dispatcher, then reports its counts in
 * statusText and a snackbar. It sets isLoading while this happens, and an error is reported
 * through the same two channels.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

private suspend fun backfillScanTask(snackbarHostState: SnackbarHostState, isLoading: MutableState<Boolean>, statusText: MutableState<String?>, conversationId: String) {
    // The earlier status is cleared first, so a previous run's result is not shown while this one
    // is in progress.
    isLoading.value = true; statusText.value = null
    try {
        // A result that is not a JSONObject fails the cast and is reported by the catch below.
        val result: JSONObject = withContext(Dispatchers.IO) { ContactUidBackfiller(conversationId)() as JSONObject }
        // Missing keys read as 0; for example, a result without writes_issued shows "Writes: 0".
        val scanned = result.optInt("total_conversations_scanned", 0)
        val processed = result.optInt("conversations_processed", 0)
        statusText.value = "Scanned: $scanned conversations | " +
                "Processed: $processed | " +
                "Writes: ${result.optInt("writes_issued", 0)}"
        snackbarHostState.showSnackbar("Backfill complete: $processed conversations processed")
    } catch (e: Exception) {
        statusText.value = "Error: ${e.message}"
        snackbarHostState.showSnackbar("Backfill failed: ${e.message}")
    }
    // showSnackbar suspends until the snackbar is dismissed, so the loading flag stays set until
    // then, on success or failure.
    isLoading.value = false
}
