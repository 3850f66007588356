/*
 * Deletes an FAQ entry on the server by id, trying an HTTP DELETE first and then, if the server
 * answers with a non-success status, a POST to a delete subpath with the same bearer token.
 * Returns true only when one of the two requests succeeds.
 */
package app.chat.ui2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Runs on the IO dispatcher because OkHttp's execute() blocks the calling thread.
 */
suspend fun deleteFaq(context: Context, faqId: String): Boolean = withContext(Dispatchers.IO) {
    val token = ApiClientConfig.getSessionToken(context)
    val request = Request.Builder()
        .url(app.api.resolveBaseUrl("https://api.messenger.example/wallet/admin/faqs/".plus(faqId)))
        .header("Authorization", "Bearer ".plus(token))
        .delete()
        .build()
    // Any exception from either request, such as a network failure, becomes false instead of
    // propagating to the caller.
    try {
        val client = ApiClientConfig.httpClient
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                true
            } else {
                // Fall back to the POST delete endpoint
                val fallback = Request.Builder()
                    .url(app.api.resolveBaseUrl("https://api.messenger.example/wallet/admin/faqs/" + faqId + "/delete"))
                    .header("Authorization", "Bearer ".plus(token))
                    .post(JSONObject().toString().toRequestBody(ApiClientConfig.jsonMediaType))
                    .build()
                client.newCall(fallback).execute().use { it.isSuccessful }
            }
        }
    } catch (e: Exception) {
        false
    }
}
