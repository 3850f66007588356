/*
 * Asks the backend to settle a group buy on the IO dispatcher, with an empty JSON object as the
 * body, and returns the mapped ApiResult.
 */
package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** POST /groups/groupbuy/{groupBuyId}/settle. */
suspend fun settleGroupBuy(groupBuyId: String, authToken: String): ApiResult = withContext(Dispatchers.IO) {
    val request = Request.Builder()
        .url("${HttpHelpers.normalizeBaseUrl("https://api.backend.example")}/groups/groupbuy/$groupBuyId/settle")
        .addHeader("Authorization", "Bearer $authToken")
        .post(JSONObject().toString().toRequestBody(HttpHelpers.jsonType))
        .build()
    try {
        // use closes the response even if parseResponse throws, and the success value is the raw
        // JSON object.
        HttpHelpers.httpClient.newCall(request).execute().use { response ->
            HttpHelpers.parseResponse(response) { it }
        }
    } catch (e: Exception) {
        ErrorResponse("ERROR", e.message ?: "Network error")
    }
}
