/*
 * Requests FX rates for "NGN" through BackendClient into ratesState while loadingState is true.
 * After the fetch returns or throws, a 600 ms pause comes before the flag is cleared.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.firebase.BackendClient
import kotlinx.coroutines.delay

class RateFetchJob(
    private val repository: BackendClient,
    private val loadingState: MutableState<Boolean>,
    private val ratesState: MutableState<Map<String, Double>?>
) {
    suspend fun run() {
        loadingState.value = true
        try {
            val result = repository.fetchFxRates("NGN")
            ratesState.value = result
        } catch (e: Exception) {
            // A failed fetch leaves the previous rates in place
        }

        delay(600)
        loadingState.value = false
    }
}
