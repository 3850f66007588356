/*
 * Starts an account migration for the given user and reports the counts the server sends back. It
 * drives two pieces of Compose state: a busy flag that is true for the whole call, and a status
 * line that is cleared first and then filled with either the counts or the error message.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MigrateAccountsCoroutine(
    private val feedback: SnackbarHostState,
    private val state: MutableState<Boolean>,
    private val statusText: MutableState<String?>,
    private val userId: String
) {
    suspend fun run(): Unit {
        // Raises the busy flag and clears old status before the network call, so the UI shows
        // progress and not a stale result.
        state.value = true
        statusText.value = null

        try {
            // Only the request runs on the IO dispatcher. The state updates and snackbars that
            // follow run on the caller's context.
            val response = withContext(Dispatchers.IO) { MigrateAccountsRequest(userId).execute() }
            // Any count missing from the response reads as 0, so a partial reply still gives a
            // full status line.
            val totalAccounts = response.optInt("total_accounts_checked", 0)
            val migratedCount = response.optInt("migrated_count", 0)
            val errorCount = response.optInt("error_count", 0)
            statusText.value = "Checked: $totalAccounts | Migrated: $migratedCount | Errors: $errorCount"
            feedback.showSnackbar("Migration complete: $migratedCount migrated, $errorCount errors")
        } catch (e: CancellationException) {
            // Cancellation is thrown again, not reported, so a cancelled scope does not show
            // "Migration failed". The finally block still clears the busy flag.
            throw e
        } catch (e: Exception) {
            statusText.value = "Error: ${e.message}"
            feedback.showSnackbar("Migration failed: ${e.message}")
        } finally {
            // Runs on success, on failure and on cancellation, so the busy flag never stays stuck
            // on true.
            state.value = false
        }
    }
}
