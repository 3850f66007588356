/*
 * Asks the server for an invite to a group and returns the parsed reply. It runs on the IO
 * dispatcher, sends fixed limits with a bearer token, and returns an ERROR result if the request
 * or parsing throws.
 */
package app.api

import app.chat.ui.ApiParserFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun createGroupInvite(groupId: String, token: String): ApiResult = withContext(Dispatchers.IO) {
    val url = "${HttpHelpers.normalizeBaseUrl("https://api.placeholder.example")}/groups/$groupId/invite"
    val body = JSONObject()
    // Both key styles carry the same fixed values, and 168 hours is seven days; callers cannot
    // change them.
    body.put("maxUses", 0)
    body.put("max_uses", 0)
    body.put("expiresInHours", 168)
    body.put("expires_in_hours", 168)
    val request = Request.Builder().url(url)
        .header("Authorization", "Bearer $token")
        .post(body.toString().toRequestBody(HttpHelpers.jsonType))
        .build()
    try {
        HttpHelpers.httpClient.newCall(request).execute().use { response ->
            HttpHelpers.parseResponse(response, ApiParserFunction(15))
        }
    } catch (e: Exception) {
        ErrorResponse("ERROR", e.message ?: "Network error")
    }
}
