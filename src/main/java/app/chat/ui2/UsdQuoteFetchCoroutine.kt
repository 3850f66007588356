/*
 * Fetches a USD quote for the entered amount in cents and stores it, or null on any failure;
 * amounts under 100 return before loading is touched.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun usdQuoteFetchCoroutine(authToken: String, amountState: MutableState<Any?>, loading: MutableState<Boolean>, error: MutableState<Any?>, quote: MutableState<JSONObject?>) {
    error.value = null
    val n = EmptyValues.amountCentsOf(amountState)
    // amounts below one dollar are not quoted
    if (n < 100) { quote.value = null; return }
    loading.value = true
    try {
        // A pause before the request; if this coroutine is cancelled during it, nothing is sent.
        kotlinx.coroutines.delay(500)
        val r = withContext(Dispatchers.IO) { ApiJsonRequest("/admin/usd/quote", authToken, "POST", JSONObject().put("usd_cents", n))() }
        // Only a response whose __status is 200 is kept.
        quote.value = if (r.optInt("__status") == 200) r else null
    } catch (e: Exception) { quote.value = null } finally { loading.value = false }
}
