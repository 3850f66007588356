/*
 * Posts one FAQ item as JSON, with category, question, answer, sort_order and active, to the admin
 * FAQ endpoint using the session bearer token. It returns true only for a 2xx response. Any
 * exception, such as a network failure, returns false, so callers cannot tell a refusal from an
 * error. The use block closes the response.
 */
package app.chat.ui2

import android.content.Context
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun FaqSubmitter(
    context: Context,
    item: AdminFaqItem
): Boolean {
    val client = ApiClientConfig.httpClient
    val token = ApiClientConfig.getSessionToken(context)
    val payload = JSONObject()
        .put("category", item.category)
        .put("question", item.question)
        .put("answer", item.answer)
        .put("sort_order", item.sortOrder)
        .put("active", item.active)
    val request = Request.Builder().url(app.api.resolveBaseUrl("https://api.service.example/wallet/admin/faqs"))
        .apply {
            header("Authorization", "Bearer $token")
            post(payload.toString().toRequestBody(ApiClientConfig.jsonMediaType))
        }
        .build()
    return try {
        client.newCall(request).execute().use { response -> response.isSuccessful }
    } catch (e: Exception) {
        false
    }
}
