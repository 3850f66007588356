/*
 * Sends a red packet to a group and returns the parsed reply. It runs on the IO dispatcher and
 * posts the total amount, claim limit, split type, greeting and sender name with a bearer token.
 * If the request or parsing throws, it returns an ERROR result.
 */
package app.api

import app.chat.ui.ApiParserFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun sendRedPacket(
    groupId: String,
    token: String,
    totalKobo: Long,
    maxClaims: Int,
    splitType: String,
    greeting: String,
    senderName: String
): ApiResult = withContext(Dispatchers.IO) {
    val url = "${HttpHelpers.normalizeBaseUrl("https://api.placeholder.example")}/groups/$groupId/redpacket/send"
    val body = JSONObject()
    // Nothing here checks the amount or claim count, so zero or negative values are sent as given,
    // under both key styles.
    body.put("totalKobo", totalKobo)
    body.put("total_kobo", totalKobo)
    body.put("maxClaims", maxClaims)
    body.put("max_claims", maxClaims)
    body.put("splitType", splitType)
    body.put("split_type", splitType)
    // greeting goes under a single key because its name is the same in camelCase and snake_case.
    body.put("greeting", greeting)
    body.put("senderName", senderName)
    body.put("sender_name", senderName)
    val request = Request.Builder().url(url)
        .header("Authorization", "Bearer $token")
        .post(body.toString().toRequestBody(HttpHelpers.jsonType))
        .build()
    // The response is closed by use before the result is returned, whichever branch parseResponse
    // takes.
    try {
        HttpHelpers.httpClient.newCall(request).execute().use { response ->
            HttpHelpers.parseResponse(response, ApiParserFunction(22))
        }
    } catch (e: Exception) {
        ErrorResponse("ERROR", e.message ?: "Network error")
    }
}
