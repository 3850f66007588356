/*
 * Posts a group's slow-mode and announcement-only settings and returns the mapped ApiResult. It is
 * declared on HttpHelpers, so it is called as HttpHelpers.updateGroupSettings.
 */
package app.api

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** POST /groups/{groupId}/settings. */
suspend fun HttpHelpers.updateGroupSettings(
    groupId: String,
    authToken: String,
    slowModeSeconds: Int,
    announcementOnly: Boolean
): ApiResult {
    val url = "${HttpHelpers.normalizeBaseUrl("https://api.backend.example")}/groups/$groupId/settings"
    // Each setting goes in under both camelCase and snake_case keys, so a change to one must be
    // made to its twin.
    val json = JSONObject().apply {
        put("slowModeSeconds", slowModeSeconds)
        put("slow_mode_seconds", slowModeSeconds)
        put("announcementOnly", announcementOnly)
        put("announcement_only", announcementOnly)
    }
    val request = Request.Builder()
        .url(url)
        .addHeader("Authorization", "Bearer $authToken")
        .post(json.toString().toRequestBody(HttpHelpers.jsonType))
        .build()

    return try {
        // This blocks the caller's thread, since no dispatcher switch happens here.
        HttpHelpers.httpClient.newCall(request).execute().use { response ->
            HttpHelpers.parseResponse(response) { it }
        }
    } catch (e: Exception) {
        ErrorResponse("ERROR", e.message ?: "Network error")
    }
}
