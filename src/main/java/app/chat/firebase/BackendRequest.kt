/*
 * Sends one authenticated JSON request to the backend and returns the reply as a JSONObject. The
 * token comes from private shared preferences. The OkHttp call blocks the caller's thread, and
 * failures surface as IOException.
 */
package app.chat.firebase

import android.content.Context
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class BackendRequest(
    private val path: String,
    private val client: BackendClient,
    private val method: String,
    private val body: JSONObject?
) {
    suspend fun send(): JSONObject {
        // Paths already under /api/ are appended to the base host as they are, and other paths get
        // /api put in front, so /wallet and /api/wallet reach the same endpoint.
        val url = if (path.startsWith("/api/")) "https://api.brightline.example${path}" else "${"https://api.brightline.example/api"}${path}"
        val prefs = client.context.applicationContext.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
        val token = prefs.getString("xmpp_token", null)
        if (token.isNullOrBlank()) {
            throw IOException("Not signed in to Brightline-backend")
        }
        // A stored value may already carry the scheme: abc becomes Bearer abc, while bearer abc is
        // kept unchanged.
        val bearer = if (token.startsWith("Bearer ", ignoreCase = true)) token else "Bearer $token"

        val builder = Request.Builder().url(url).header("Authorization", bearer)
        // Unrecognized methods fall back to GET, and a null body for POST, PUT or DELETE is sent
        // as {}.
        when (method.uppercase()) {
            "GET" -> builder.get()
            "POST" -> builder.post((body ?: JSONObject()).toString().toRequestBody(client.jsonType))
            "PUT" -> builder.put((body ?: JSONObject()).toString().toRequestBody(client.jsonType))
            "DELETE" -> builder.delete((body ?: JSONObject()).toString().toRequestBody(client.jsonType))
            else -> builder.get()
        }

        val req = builder.build()
        client.http.newCall(req).execute().use { response ->
            val text = response.body?.string()?.trim() ?: "{}"
            if (!response.isSuccessful) {
                val msg = try { JSONObject(text).optString("error", "Request failed with code ${response.code}") } catch (e: Exception) { "Request failed with code ${response.code}" }
                // A 401 always reports an expired session, ignoring any error text in the body.
                throw if (response.code == 401) IOException("Session expired — please log in again") else IOException(msg)
            }
            // Array responses are wrapped under "data".
            return if (text.startsWith("[")) JSONObject().put("data", JSONArray(text)) else JSONObject(text)
        }
    }
}
