/*
 * Posts a new group buy for a group and returns the server's reply as an ApiResult. The work runs
 * on the IO dispatcher. It builds a JSON body in which most fields appear under both camelCase and
 * snake_case keys, sends it with a bearer token, and hands the response to
 * HttpHelpers.parseResponse. Any exception becomes an ERROR result.
 */
package app.api

import app.chat.ui.ApiParserFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

suspend fun createGroupBuy(
    groupId: String,
    tiers: List<Pair<Int, Long>>,
    token: String,
    title: String,
    description: String,
    imageUrl: String?,
    productId: String?,
    basePriceKobo: Long,
    minCount: Int,
    deadlineHours: Int
): ApiResult = withContext(Dispatchers.IO) {
    val url = "${HttpHelpers.normalizeBaseUrl("https://api.placeholder.example")}/groups/$groupId/commerce/groupbuy"
    val tiersArr = JSONArray()
    // Each (count, price) pair becomes one tier object, so (10, 450000L) gives count 10 and 450000
    // under both price keys; an empty list sends an empty array.
    for (tier in tiers) {
        val tierObj = JSONObject()
        tierObj.put("count", tier.first)
        tierObj.put("priceKobo", tier.second)
        tierObj.put("price_kobo", tier.second)
        tiersArr.put(tierObj)
    }
    val body = JSONObject()
    body.put("title", title)
    body.put("description", description)
    // Image and product keys are sent only when the value is non-null and not blank, so "  " is
    // left out entirely.
    if (imageUrl != null && !imageUrl.isBlank()) {
        body.put("imageUrl", imageUrl)
        body.put("image_url", imageUrl)
    }
    if (productId != null && !productId.isBlank()) {
        body.put("productId", productId)
        body.put("product_id", productId)
    }
    body.put("basePriceKobo", basePriceKobo)
    body.put("base_price_kobo", basePriceKobo)
    body.put("minCount", minCount)
    body.put("min_count", minCount)
    body.put("tiers", tiersArr)
    body.put("deadlineHours", deadlineHours)
    body.put("deadline_hours", deadlineHours)
    val request = Request.Builder().url(url)
        .header("Authorization", "Bearer $token")
        .post(body.toString().toRequestBody(HttpHelpers.jsonType))
        .build()
    // use closes the response even if parsing throws, and that exception still reaches the catch
    // below.
    try {
        HttpHelpers.httpClient.newCall(request).execute().use { response ->
            HttpHelpers.parseResponse(response, ApiParserFunction(14))
        }
    } catch (e: Exception) {
        // A null exception message falls back to "Network error".
        ErrorResponse("ERROR", e.message ?: "Network error")
    }
}
