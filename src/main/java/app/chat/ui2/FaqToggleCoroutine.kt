/*
 * Toggles an FAQ entry's active flag over HTTP and reports success as a Boolean. It sends the
 * negated currentActive value in a JSON body, first as a PATCH to the toggle URL and, only if that
 * response is unsuccessful, as a PUT to the entry URL. Both requests carry the session token as a
 * Bearer header.
 */
package app.chat.ui2

import android.content.Context
import okhttp3.Request
import org.json.JSONObject

/**
 * Flips an FAQ entry's "active" flag on the admin API: PATCH on the toggle endpoint,
 * PUT on the entry itself when the PATCH is not successful.
 */
class FaqToggleCoroutine(
    private val appContext: Context,
    private val faqId: String,
    private val currentActive: Boolean,
) {
    suspend operator fun invoke(): Boolean {
        val token = ApiClientConfig.getSessionToken(appContext)
        // The new value comes from the caller's currentActive, not from the server. For example,
        // currentActive=true always sends {"active":false}.
        val body = JSONObject().put("active", !currentActive).toString()

        val patchRequest = Request.Builder()
            .url(app.api.resolveBaseUrl("https://api.backend.example/wallet/admin/faqs/$faqId/toggle"))
            .addHeader("Authorization", "Bearer $token")
            .patch(okhttp3.RequestBody.create(ApiClientConfig.jsonMediaType, body))
            .build()

        return try {
            // execute is a blocking call, so the caller's dispatcher decides which thread waits.
            // Any exception from either request yields false, which means the PUT runs only after
            // a non-2xx PATCH answer.
            ApiClientConfig.httpClient.newCall(patchRequest).execute().use { response ->
                if (response.isSuccessful) return@use true

                // PUT fallback
                val putBody = JSONObject().put("active", !currentActive).toString()
                val putRequest = Request.Builder()
                    .url(app.api.resolveBaseUrl("https://api.backend.example/wallet/admin/faqs/$faqId"))
                    .addHeader("Authorization", "Bearer $token")
                    .put(okhttp3.RequestBody.create(ApiClientConfig.jsonMediaType, putBody))
                    .build()
                ApiClientConfig.httpClient.newCall(putRequest).execute().use { it.isSuccessful }
            }
        } catch (e: Exception) { false }
    }
}
