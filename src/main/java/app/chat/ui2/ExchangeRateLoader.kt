/*
 * Loads currency rates once when this composable enters composition, writing them into
 * caller-owned state and raising the loading flag around the request. If the request returns an
 * empty map or throws, the same fixed table is stored instead, so callers get that table rather
 * than an empty map.
 */
package app.chat.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.chat.firebase.BackendClient

/**
 * Fetches FX rates against NGN, falling back to fixed rates.
 */
@Composable
internal fun ExchangeRateLoader(
    rateRepository: BackendClient,
    loading: MutableState<Boolean>,
    state: MutableState<Map<String, Double>>
) {
    // Keyed on Unit, so the fetch runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loading.value = true
        try {
            state.value = rateRepository.fetchFxRates("NGN")
            // No rates came back: show fallback
            if (state.value.isEmpty()) {
                state.value = mapOf(
                    "USD" to 0.000_625, "EUR" to 0.000_575, "GBP" to 0.000_495, "GHS" to 0.009_8,
                    "KES" to 0.080_5, "ZAR" to 0.011_5
                )
            }
        } catch (_: Exception) {
            state.value = mapOf(
                "USD" to 0.000_625, "EUR" to 0.000_575, "GBP" to 0.000_495, "GHS" to 0.009_8,
                "KES" to 0.080_5, "ZAR" to 0.011_5
            )
        }
        loading.value = false
    }
}
