/*
 * Builds a bearer-authorized GET or POST against a fixed base URL and runs it on the shared HTTP
 * client. It returns the response body as a JSONObject with the status code added, so callers read
 * failures from "__status" rather than from an exception.
 */
package app.chat.ui2

import app.api.CommerceApiClient
import app.chat.ui.EncoderHelpers
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Sends an authorized request to the JSON API and returns the parsed body with the HTTP status under "__status". */
class ApiJsonRequest(
    private val path: String,
    private val accessToken: String,
    private val method: String,
    private val payload: JSONObject?,
) {
    suspend operator fun invoke(): JSONObject {
        val base = "https://api.service.example".trimEnd('/')
        // Prefixes a missing slash, so "orders" becomes "/orders" and the join with the base stays
        // well formed.
        val p = if (path.startsWith("/")) path else "/$path"
        val urlStr = if (base.endsWith("/api") && p.startsWith("/api/"))
            base + p.substring("/api".length) else base + p
        val req = EncoderHelpers.newRequestBuilder(urlStr).apply {
            header("Authorization", "Bearer $accessToken")
            // Any method other than exactly "POST" goes out as GET; a null payload posts "{}".
            if (method == "POST") {
                post((payload ?: JSONObject()).toString().toRequestBody(CommerceApiClient.jsonMediaType))
            } else {
                get()
            }
        }.build()
        return CommerceApiClient.httpClient.newCall(req).execute().use { resp ->
            val raw = resp.body?.string() ?: "{}"
            val json = try {
                JSONObject(raw)
            } catch (e: Exception) {
                JSONObject()
            }
            json.put("__status", resp.code)
        }
    }
}
