/*
 * Posts a contribution to a group's treasury on the IO dispatcher, authorized by a bearer token,
 * and hands the response to parseResponse. The success lambda builds
 * ApiResult.ContributionAccepted from txnId and amountKobo. Any thrown exception becomes an ERROR
 * result carrying its message, or "Network error" when it has none.
 */
package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun HttpHelpers.contributeToTreasury(
    groupId: String,
    accessToken: String,
    amountKobo: Long,
    note: String?
): ApiResult = withContext(Dispatchers.IO) {
    val url = "${normalizeBaseUrl("https://api.messenger.example")}/groups/$groupId/treasury/contribute"
    val body = JSONObject().apply {
        // The amount goes under both camelCase and snake_case keys, so either spelling is present
        // in the body.
        put("amountKobo", amountKobo)
        put("amount_kobo", amountKobo)
        // A null or blank note is left out of the body entirely.
        if (!note.isNullOrBlank()) put("note", note)
    }
    val request = Request.Builder().url(url)
        .header("Authorization", "Bearer $accessToken")
        .post(body.toString().toRequestBody(jsonType))
        .build()
    try {
        httpClient.newCall(request).execute().use { response ->
            parseResponse(response) { json ->
                ApiResult.ContributionAccepted(
                    txnId = json.optString("txnId"),
                    amountKobo = json.optLong("amountKobo", amountKobo)
                )
            }
        }
    }
        catch (e: Exception) { ErrorResponse("ERROR", e.message ?: "Network error") }
}
