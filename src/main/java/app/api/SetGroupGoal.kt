/*
 * Posts a group's treasury goal on the IO dispatcher and returns the mapped ApiResult, turning
 * network and parse exceptions into ErrorResponse.
 */
package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** POST /groups/{groupId}/treasury/goal. */
suspend fun setGroupGoal(
    groupId: String,
    authToken: String,
    goalKobo: Long,
    title: String
): ApiResult = withContext(Dispatchers.IO) {
    val url = "${HttpHelpers.normalizeBaseUrl("https://api.backend.example")}/groups/$groupId/treasury/goal"
    // The goal goes in under both camelCase and snake_case keys, so a rename must keep both in
    // step.
    val json = JSONObject().apply { put("goalKobo", goalKobo); put("goal_kobo", goalKobo); put("title", title) }
    val request = Request.Builder()
        .url(url)
        .addHeader("Authorization", "Bearer $authToken")
        .post(json.toString().toRequestBody(HttpHelpers.jsonType))
        .build()

    try {
        HttpHelpers.httpClient.newCall(request).execute().use { response ->
            HttpHelpers.parseResponse(response) { it }
        }
    } catch (e: Exception) {
        // Covers connection failures and also a 2xx body that isn't JSON, since parseResponse
        // throws on that.
        ErrorResponse("ERROR", e.message ?: "Network error")
    }
}
