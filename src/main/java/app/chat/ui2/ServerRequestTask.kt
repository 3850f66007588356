/*
 * Runs healthCheck on the IO dispatcher and stores its JSON, or an object with an "error" entry,
 * in result. loading stays true while the call runs.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun ServerRequestTask(
    loading: MutableState<Boolean>,
    result: MutableState<JSONObject?>,
    endpoint: String
) {
    loading.value = true
    result.value = null
    try {
        val response = withContext(Dispatchers.IO) { healthCheck(endpoint) }
        result.value = response
    } catch (e: CancellationException) {
        loading.value = false
        throw e
    } catch (e: Exception) {
        result.value = JSONObject().put("error", e.message ?: "Failed to reach server")
    }
    loading.value = false
}
