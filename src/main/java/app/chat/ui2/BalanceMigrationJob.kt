/*
 * Runs a one-shot balance migration for the entered phone number by sending it as JSON on the IO
 * dispatcher and turning the JSON reply into a status message and a snackbar. The caller hands in
 * Compose state for the number, the loading flag and the status text, so the UI follows each
 * stage. run must be called from a coroutine because both the request and the snackbar suspend.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class BalanceMigrationJob(
    private val snackbarHostState: SnackbarHostState,
    private val phoneNumber: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val statusMessage: MutableState<String?>,
    private val endpoint: String
) {
    suspend fun run() {
        // A blank number returns before isLoading is touched, so invalid input never shows a
        // loading state.
        if (phoneNumber.value.isBlank()) {
            snackbarHostState.showSnackbar("Enter a phone number")
            return
        }
        isLoading.value = true
        statusMessage.value = null
        try {
            val body = JSONObject().put("phone", phoneNumber.value)
            // A reply that is not a JSONObject fails the cast here and is handled by the generic
            // catch below.
            val result = withContext(Dispatchers.IO) { MigrateBalanceRequest(endpoint, body) } as JSONObject
            val migrated = result.optBoolean("migrated", false)
            val alreadyMigrated = result.optBoolean("already_migrated", false)
            val oldBalance = result.optLong("old_balance_kobo", 0L)
            val newBalance = result.optLong("new_balance_kobo", 0L)
            val error = result.optString("error", "")
            // An error string wins over both flags; e.g. old_balance_kobo 150050 is shown as
            // ₦1500.5 after dividing by 100.0.
            statusMessage.value = when {
                error.isNotEmpty() -> "Error: $error"
                migrated -> "✅ Migrated ₦${oldBalance / 100.0} → New balance: ₦${newBalance / 100.0}"
                alreadyMigrated -> "Already migrated — balance: ₦${newBalance / 100.0}"
                else -> "Nothing to migrate (balance was zero or unset)"
            }
            snackbarHostState.showSnackbar(statusMessage.value!!)
        } catch (e: CancellationException) {
            // Rethrown so the broad Exception catch below does not swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            statusMessage.value = "Error: ${e.message}"
            snackbarHostState.showSnackbar("Migration failed: ${e.message}")
        } finally {
            // Reached after success, a caught exception and cancellation, so loading always clears.
            isLoading.value = false
        }
    }
}
