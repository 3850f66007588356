package app.chat.ui2

import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * POSTs [body] as JSON with a bearer token and returns the parsed response.
 * A non-successful response throws with the server's "error" text, or "HTTP <code>" when there is none.
 */
class PostJsonRequest(
    private val path: String,
    private val bearerToken: String,
    private val body: JSONObject
) : suspend (CoroutineScope) -> JSONObject {

    /**
     * A token with or without the "Bearer " prefix yields one correct Authorization header.
     */
    override suspend fun invoke(scope: CoroutineScope): JSONObject {
        val request = Request.Builder()
            .url(LinkedUsersApi.resolveUrl(path))
            .header("Authorization", if (bearerToken.startsWith("Bearer ")) bearerToken else "Bearer $bearerToken")
            .post(body.toString().toRequestBody(LinkedUsersApi.JSON_MEDIA))
            .build()
        // execute() blocks the calling thread. use closes the response even when the error branch
        // throws.
        return LinkedUsersApi.httpClient.value.newCall(request).execute().use { response ->
            val raw = response.body?.string()?.trim()?.ifEmpty { "{}" } ?: "{}"
            if (!response.isSuccessful) {
                val msg = try {
                    // An error body that is not JSON, or has no "error" field, falls back to "HTTP
                    // <code>".
                    JSONObject(raw).optString("error", "HTTP ${response.code}")
                } catch (_: Exception) {
                    "HTTP ${response.code}"
                }
                throw Exception(msg)
            }
            JSONObject(raw)
        }
    }
}
