/*
 * Posts a spend from a group's treasury and returns the mapped ApiResult, folding exceptions into
 * ErrorResponse.
 */
package app.api

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** POST /groups/{groupId}/treasury/spend. */
suspend fun spendGroupTreasury(
    groupId: String,
    authToken: String,
    amountKobo: Long,
    reason: String
): ApiResult {
    val url = "${HttpHelpers.normalizeBaseUrl("https://api.backend.example")}/groups/$groupId/treasury/spend"
    // The amount is sent under both key spellings, so keep the pair in step.
    val json = JSONObject().apply { put("amountKobo", amountKobo); put("amount_kobo", amountKobo); put("reason", reason) }
    val request = Request.Builder()
        .url(url)
        .addHeader("Authorization", "Bearer $authToken")
        .post(json.toString().toRequestBody(HttpHelpers.jsonType))
        .build()

    return try {
        // execute() blocks, and with no withContext here, the caller's dispatcher decides which
        // thread waits.
        HttpHelpers.httpClient.newCall(request).execute().use { response ->
            HttpHelpers.parseResponse(response) { it }
        }
    } catch (e: Exception) {
        ErrorResponse("ERROR", e.message ?: "Network error")
    }
}
