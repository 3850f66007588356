/*
 * Claims a red packet by posting an empty JSON object, with the access token as a bearer header,
 * to the packet's claim path on the IO dispatcher. The response goes to parseResponse with a
 * lambda that builds ApiResult.Claimed from amount_kobo and balance_after_kobo, each 0 when
 * absent; any thrown exception becomes an ERROR result carrying its message or "Network error".
 */
package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun HttpHelpers.claimRedPacket(packetId: String, accessToken: String): ApiResult =
    withContext(Dispatchers.IO) {
        val url = "${normalizeBaseUrl("https://api.messenger.example")}/groups/redpacket/$packetId/claim"
        val body = JSONObject()
        val request = Request.Builder().url(url)
            .header("Authorization", "Bearer $accessToken")
            .post(body.toString().toRequestBody(jsonType))
            .build()
        try {
            httpClient.newCall(request).execute().use { resp ->
                parseResponse(resp) { json ->
                    ApiResult.Claimed(
                        amountKobo = json.optLong("amount_kobo"),
                        balanceAfterKobo = json.optLong("balance_after_kobo")
                    )
                }
            }
        }
            catch (e: Exception) { ErrorResponse("ERROR", e.message ?: "Network error") }
    }
