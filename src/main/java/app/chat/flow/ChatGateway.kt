package app.chat.flow

import android.content.Context
import app.api.resolveBaseUrl
import app.chat.ui2.UnauthorizedException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The admin console's backend calls: one JSON request with the backend session's bearer token. */
class ChatGateway private constructor() {
    private val client = OkHttpClient()

    /**
     * Sends [method] [path] of [baseUrl] with [body] and answers the JSON reply. A 401 throws
     * [UnauthorizedException]; any other failure throws with the server's "error" text.
     */
    fun request(context: Context, baseUrl: String, path: String, method: String, body: JSONObject?): JSONObject {
        val token = context.applicationContext.getSharedPreferences("drarito_backend_session", 0).getString("xmpp_token", null).orEmpty()
        val request = Request.Builder().url(resolveBaseUrl(baseUrl + path)).header("Authorization", "Bearer $token")
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            if (response.code == 401) throw UnauthorizedException()
            val text = response.body?.string().orEmpty()
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            if (!response.isSuccessful) throw IllegalStateException(json.optString("error", "Request failed (${response.code})"))
            return json
        }
    }

    companion object {
        private val shared by lazy { ChatGateway() }

        fun getInstance(): ChatGateway = shared
    }
}
