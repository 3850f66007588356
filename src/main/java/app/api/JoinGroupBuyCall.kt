/*
 * Joins an existing group buy by posting to a path built from its id. It runs on the IO dispatcher
 * and returns the parsed reply, or an ERROR result when the request or parsing throws.
 */
package app.api

import app.chat.ui.ApiParserFunction
import app.chat.ui.EncoderHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun joinGroupBuy(groupBuyId: String, token: String): ApiResult = withContext(Dispatchers.IO) {
    val url = "${HttpHelpers.normalizeBaseUrl("https://api.placeholder.example")}/groups/groupbuy/$groupBuyId/join"
    // The body is an empty JSON object, {}, because the group buy id travels in the URL path.
    val request = EncoderHelpers.newRequestBuilder(url)
        .header("Authorization", "Bearer $token")
        .post(JSONObject().toString().toRequestBody(HttpHelpers.jsonType))
        .build()
    try {
        HttpHelpers.httpClient.newCall(request).execute().use { response ->
            HttpHelpers.parseResponse(response, ApiParserFunction(20))
        }
    } catch (e: Exception) {
        ErrorResponse("ERROR", e.message ?: "Network error")
    }
}
