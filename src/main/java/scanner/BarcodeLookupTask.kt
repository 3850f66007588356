package scanner

import androidx.compose.runtime.MutableState
import app.api.ErrorResponse
import app.api.HttpHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Looks a scanned desktop pairing code up at the backend with the session [token]: [result] gets
 * the code while its desktop waits for a link, [status] the reason when it does not.
 */
suspend fun BarcodeLookupTask(code: String, token: String, result: MutableState<String?>, status: MutableState<String?>) {
    val answer = withContext(Dispatchers.IO) {
        try {
            val url = "${HttpHelpers.normalizeBaseUrl("https://api.placeholder.example")}/desktop/pairing".toHttpUrl().newBuilder().addPathSegment(code).build()
            val request = Request.Builder().url(url).header("Authorization", "Bearer $token").build()
            HttpHelpers.httpClient.newCall(request).execute().use { HttpHelpers.parseResponse(it) { json -> json } }
        } catch (e: Exception) {
            ErrorResponse("ERROR", e.message ?: "Network error")
        }
    }
    if (answer is ErrorResponse) status.value = "This code can't be linked: ${answer.message}" else result.value = code
}
