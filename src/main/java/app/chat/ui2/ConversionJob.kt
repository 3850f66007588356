/*
 * Runs one currency conversion on the backend for the session, passing the two input values, and
 * writes a readable outcome to resultState while loadingState stays true for the whole call.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.firebase.BackendClient

// Starts a conversion for the session and reports the outcome in resultState.
class ConversionJob(
    private val repository: BackendClient,
    private val sessionId: Long,
    private val loadingState: MutableState<Boolean>,
    private val firstInput: MutableState<String>,
    private val secondInput: MutableState<String>,
    private val resultState: MutableState<String>,
) {
    suspend fun execute() {
        loadingState.value = true
        try {
            val result = repository.convertCurrency(sessionId, firstInput.value, secondInput.value)
            // A returned error takes precedence over the status text.
            resultState.value = if (result.error != null) "Failed: ${result.error}" else "Conversion initiated - status: ${result.status}"
        } catch (e: Exception) {
            resultState.value = "Failed: ${e.message}"
        }
        // Reached after both success and a caught failure.
        loadingState.value = false
    }
}
