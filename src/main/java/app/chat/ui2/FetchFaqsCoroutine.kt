/*
 * Downloads the admin FAQ list using the session token as a bearer header and turns the JSON reply
 * into AdminFaqItem objects ordered by sort order. fetchFaqs runs OkHttp's synchronous execute and
 * hands the body to parseFaqs. A non-success status or any exception, including malformed JSON,
 * yields an empty list.
 */
package app.chat.ui2

import android.content.Context
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class FetchFaqsCoroutine(private val context: Context) {
    suspend fun fetchFaqs(): List<AdminFaqItem> {
        val url   = app.api.resolveBaseUrl("https://api.service.example/wallet/admin/faqs")
        val token = ApiClientConfig.getSessionToken(context)
        val req   = Request.Builder().url(url).header("Authorization", "Bearer $token").get().build()

        return try {
            ApiClientConfig.httpClient.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return emptyList()
                // A missing body parses as "{}", which has neither array key, so the result is
                // empty.
                parseFaqs(resp.body?.string() ?: "{}")
            }
        } catch (e: Exception) { emptyList() }
    }

    private fun parseFaqs(s: String): List<AdminFaqItem> {
        val json = JSONObject(s)
        // The list may sit under "faqs" or "data". Each field below likewise falls back between
        // spellings, such as "_id" and "is_active", and then to a default such as "general" or
        // active true.
        val arr  = json.optJSONArray("faqs") ?: json.optJSONArray("data") ?: JSONArray()
        return (0 until arr.length()).map { i ->
            arr.getJSONObject(i).let { n ->
                AdminFaqItem(
                    id        = n.optString("id", n.optString("_id", "")),
                    category  = n.optString("category", "general"),
                    question  = n.optString("question", ""),
                    answer    = n.optString("answer", ""),
                    active    = n.optBoolean("active", n.optBoolean("is_active", true)),
                    sortOrder = n.optInt("sort_order", n.optInt("sortOrder", 0)),
                )
            }
        }.sortedBy { it.sortOrder }
    }
}
