/*
 * Converts an amount between two currencies. It asks the backend first and falls back to a local
 * rate table if the call throws, reports an error or gives a non-positive rate. Both paths write
 * rate and convertedAmount, set converting to true and clear loading.
 */
package app.chat.ui2

import app.chat.firebase.BackendClient
import androidx.compose.runtime.MutableState

class UpdateConversionRates(
    private val repository: BackendClient,
    private val loading: MutableState<Boolean>,
    private val fromCurrency: MutableState<String>,
    private val toCurrency: MutableState<String>,
    private val amount: MutableState<String>,
    private val rate: MutableState<Double>,
    private val convertedAmount: MutableState<Double>,
    private val converting: MutableState<Boolean>,
    private val rateTable: MutableState<Map<String, Double>>
) {
    suspend fun run() {
        loading.value = true

        try {
            // Try API first, fall back to the local rate table
            val result = repository.fetchFxConversion(
                from = fromCurrency.value,
                to = toCurrency.value,
                amount = amount.value
            )

            // The result is kept only if there is no error and the rate is above zero; a zero rate
            // drops to the fallback.
            if (result.error == null && result.rate > 0) {
                rate.value = result.rate
                convertedAmount.value = result.converted
                converting.value = true
                // loading must be cleared here because the early return skips the reset at the
                // end.
                loading.value = false
                return
            }
        } catch (e: Exception) {
            // Ignore and fall through to fallback
        }

        // The fallback looks up only the target currency and ignores fromCurrency; an unknown code
        // gives a rate of 0.0.
        val rate2: Double = rateTable.value[toCurrency.value] ?: 0.0
        rate.value = rate2
        // A non-numeric amount counts as 0.0; for example "10" at a rate of 1.5 gives 15.0.
        convertedAmount.value = (amount.value.toDoubleOrNull() ?: 0.0) * rate2
        converting.value = true

        loading.value = false
    }
}
