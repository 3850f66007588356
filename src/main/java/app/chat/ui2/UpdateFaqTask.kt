package app.chat.ui2

import android.content.Context
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Updates an admin FAQ with PUT; if that response is not successful, retries with POST. */
internal class UpdateFaqTask(val context: Context, val faq: AdminFaqItem) {
    suspend operator fun invoke() : Boolean {
        val client = ApiClientConfig.httpClient
        val session = ApiClientConfig.getSessionToken(context)
        val body = JSONObject()
            .put("category", faq.category)
            .put("question", faq.question)
            .put("answer", faq.answer)
            .put("sort_order", faq.sortOrder)
            .put("active", faq.active)
        // The id is put into the path as is, and both PUT and POST go to this same URL.
        val url = app.api.resolveBaseUrl("https://api.appservice.example/wallet/admin/faqs/${faq.id}")
        val jsonMt = ApiClientConfig.jsonMediaType
        val putReq = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer $session")
            .put(body.toString().toRequestBody(jsonMt))
            .build()
        return try {
            // use closes the PUT response on every path, including the early return true.
            client.newCall(putReq).execute().use { putResp ->
                if (putResp.isSuccessful) return true
                // The POST sends the same session header and the same JSON fields, so both
                // attempts carry identical data.
                val postReq = Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer $session")
                    .post(body.toString().toRequestBody(jsonMt))
                    .build()
                client.newCall(postReq).execute().use { it.isSuccessful }
            }
        } catch (_: Exception) {
            // Network and I/O errors from either request end here as false, so the caller only
            // ever sees a Boolean.
            false
        }
    }
}
