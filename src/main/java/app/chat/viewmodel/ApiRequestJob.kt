/*
 * Sends one authenticated JSON request to the backend and returns the parsed reply. The stored
 * bearer token, base URL and path build an OkHttp request that runs on the view model's shared
 * client. Every failure, from a missing token to an error status, is thrown for the caller to
 * handle.
 */
package app.chat.viewmodel

import android.app.Application
import android.content.Context
import app.chat.firebase.SessionExpiredException
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.EMPTY_REQUEST
import org.json.JSONObject

class ApiRequestJob(
    private val viewModel: ChatViewModel,
    private val path: String,
    private val method: String,
    private val body: JSONObject?) {
    /**
     * execute() blocks the current thread until the response arrives.
     */
    suspend operator fun invoke(): JSONObject {
        val token = viewModel.getApplication<Application>()
            .applicationContext
            .getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
            .getString("xmpp_token", null)
            ?: throw IllegalStateException("Not signed in to Acme backend")
        // The path is joined after a slash, so a path of users gives the base URL followed by
        // /users.
        val url = app.api.resolveBaseUrl("https://api.acme.example") + "/$path"
        val builder = Request.Builder().url(url)
            .header("Authorization", "Bearer $token")
            .header("Content-Type", "application/json")
        // POST with a null body sends {}, and DELETE sends an empty body.
        when (method) {
            "GET" -> builder.get()
            "POST" -> builder.post((body ?: JSONObject()).toString().toRequestBody(viewModel.jsonMediaType))
            "DELETE" -> builder.method("DELETE", EMPTY_REQUEST)
            else -> throw IllegalArgumentException("unsupported method $method")
        }
        viewModel.httpClient.newCall(builder.build()).execute().use { resp ->
            val text = resp.body?.string() ?: "{}"
            if (resp.isSuccessful) return JSONObject(text)
            if (resp.code == 401) throw SessionExpiredException()
            // The body's error field is used when present. A body that is not JSON gives a message
            // that includes the status code.
            val err = try { JSONObject(text).optString("error", "request failed") } catch (e: Exception) { "request failed (${resp.code})" }
            throw IllegalStateException(err)
        }
    }
}
