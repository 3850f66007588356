package app.api

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * These calls send no Authorization header; attachEmail authenticates through the ID token in its
 * body.
 */
object AuthApi {
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    val jsonType = "application/json; charset=utf-8".toMediaType()

    fun attachEmail(
        firebaseIdToken: String,
        onResult: (Boolean) -> Unit
    ) {
        // The Firebase ID token travels in the body as id_token rather than as a bearer header.
        val payload = JSONObject()
            .put("id_token", firebaseIdToken)
            .toString()
            .toRequestBody(jsonType)

        val request = Request.Builder()
            .url(resolveBaseUrl("https://api.backend.example/auth/email/attach"))
            .post(payload)
            .build()

        // onResult runs on an OkHttp callback thread, not the caller's.
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onResult(false)
            }

            override fun onResponse(call: Call, response: Response) {
                // Only the status counts: any 2xx gives true and the body is ignored.
                onResult(response.isSuccessful)
            }
        })
    }

    /**
     * Null, non-JSON or a body without "error" all yield "request failed".
     */
    fun extractError(raw: String?): String {
        if (raw != null) {
            try {
                val error = JSONObject(raw).optString("error", "request failed")
                if (error != null) return error
            } catch (_: Exception) {
            }
        }
        return "request failed"
    }
}
