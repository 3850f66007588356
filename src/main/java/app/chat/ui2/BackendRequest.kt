/*
 * Sends one authenticated GET or POST to the backend and returns the reply as JSON. The bearer
 * token is read from private shared preferences before any network work is done. The URL is
 * assembled from `baseUrl` and `path`, and the call runs on the shared
 * `ApiClientConfig.httpClient`. Failures become exceptions: one for a missing token, one for a
 * 401, and one carrying the server's `error` text.
 */
package app.chat.ui2

import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Makes an authenticated request to the backend using the session token stored in
 * shared preferences, and returns the response body as JSON.
 */
internal class BackendRequest(
    private val context: Context,
    private val baseUrl: String,
    private val path: String,
    private val method: String,
    private val body: JSONObject?
) {
    /**
     * `execute()` is synchronous, so this returns only after the full response has been read.
     */
    suspend operator fun invoke(): JSONObject {
            val prefs = context.applicationContext.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
            // If no token is stored, this throws before any request is built.
            val token = prefs.getString("xmpp_token", null)
                ?: throw IllegalStateException("Not signed in to nimbus-backend — restart the app")
            val base = baseUrl.trimEnd('/')
            val normalizedPath = if (path.startsWith("/")) path else "/$path"
            // Avoid a doubled "/api" when the base URL already ends with it
            val url = if (base.endsWith("/api") && normalizedPath.startsWith("/api/")) {
                base + normalizedPath.substring(4)
            } else {
                base + normalizedPath
            }
            val request = Request.Builder()
                .url(url)
                .apply {
                    addHeader("Authorization", "Bearer $token")
                    // The comparison is exact and case-sensitive, so any other method sends a GET
                    // and ignores `body`. A POST with a null body sends `{}`.
                    if (method == "POST") {
                        val mediaType = "application/json; charset=utf-8".toMediaType()
                        post((body ?: JSONObject()).toString().toRequestBody(mediaType))
                    } else {
                        get()
                    }
                }
                .build()
            val response = ApiClientConfig.httpClient.newCall(request).execute()
            // A missing body is treated as `{}`.
            val responseBody = response.body?.string() ?: "{}"
            val code = response.code
            // A 401 is checked before the general failure case so that it gets its own message.
            if (code == 401) {
                throw InvalidInputException("Your session has expired — please log out and back in")
            }
            if (!response.isSuccessful) {
                // A non-JSON error body, or a JSON body with no `error` field, falls back to the
                // status-code text.
                val detail = try {
                    JSONObject(responseBody).optString("error", "Request failed ($code)")
                } catch (_: Exception) {
                    "Request failed ($code)"
                }
                throw Exception(detail)
            }
            // A successful reply that is not a JSON object makes this constructor throw
            // `JSONException`.
            return JSONObject(responseBody)
    }
}
