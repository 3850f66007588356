/*
 * Sends the current token as a Bearer header in an empty JSON POST to the refresh endpoint, on the
 * IO dispatcher.
 */
package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun refreshAuthToken(currentToken: String): String? = withContext(Dispatchers.IO) {
    try {
        // On a successful response the body text is returned as is, without parsing; a non-success
        // status gives null.
        ApiHelpers.httpClient.newCall(
            Request.Builder()
                .url(resolveBaseUrl("https://api.clinic-app.example/auth/refresh"))
                .addHeader("Authorization", "Bearer $currentToken")
                .post(JSONObject().toString().toRequestBody(jsonMediaType))
                .build()
        ).execute().use { if (it.isSuccessful) it.body?.string() else null }
    } catch (e: Exception) {
        // Network and I/O failures also give null, so callers cannot tell them apart from a
        // rejected refresh.
        null
    }
}
