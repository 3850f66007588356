/*
 * Sends a tip on a reel, authorized by a bearer token, by posting the creator, the kobo amount and
 * an optional note on the IO dispatcher. The URL goes through resolveBaseUrl, so the backend
 * override applies. The response goes to CommerceApiClient.parseResponse, whose success lambda
 * builds ApiResult.TipSent with each number 0 when absent.
 */
package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun CommerceApiClient.sendReelTip(
    reelId: String,
    accessToken: String,
    creatorUid: String,
    amountKobo: Long,
    note: String?,
): ParsedResponse =
    withContext(Dispatchers.IO) {
        val base = resolveBaseUrl("https://api.messenger.example")
        val url = "$base/reels2/$reelId/tip"

        val body = JSONObject().apply {
            put("creator_uid", creatorUid)
            put("amount_kobo", amountKobo)
            // With org.json, putting a null note removes the key, so a tip without a note is sent
            // without a note field.
            put("note", note)
        }

        // Building the request sits inside the try, so an invalid URL becomes an ERROR result
        // instead of escaping the coroutine.
        try {
            val request = Request.Builder().url(url)
                .header("Authorization", "Bearer $accessToken")
                .post(body.toString().toRequestBody(CommerceApiClient.jsonMediaType))
                .build()

            CommerceApiClient.httpClient.newCall(request).execute().use { resp ->
                CommerceApiClient.parseResponse(resp) { json ->
                    ApiResult.TipSent(
                        tipId = json.optLong("tip_id"),
                        amountKobo = json.optLong("amount_kobo"),
                        creatorReceivesKobo = json.optLong("creator_receives_kobo"),
                        balanceAfterKobo = json.optLong("balance_after_kobo"),
                    )
                }
            }
        }
            catch (e: Exception) { ErrorResult("ERROR", e.message ?: "Network error") }
    }
