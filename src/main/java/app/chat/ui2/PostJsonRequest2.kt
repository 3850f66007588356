/*
 * POSTs payload as JSON to host plus path with a Bearer token, using the shared OkHttpClient, and
 * waits for the response on the calling thread. When response.c() is true, the body text is parsed
 * and returned; otherwise an Exception is thrown.
 */
package app.chat.ui2

import app.chat.ui.EncoderHelpers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun PostJsonRequest2(host: String, path: String, token: String, payload: JSONObject): JSONObject {
    val url = AdminScreens3.buildUrl(host, path)
    val mediaType = MediaType.Companion.a("application/json; charset=utf-8")
    val builder = EncoderHelpers.newRequestBuilder(url)
    builder.d("Authorization", "Bearer $token")
    val requestBody = payload.toString().toRequestBody(mediaType)
    builder.f(requestBody)
    val request = builder.build()
    val client = AdminScreens3.defaultStore.value as OkHttpClient
    val response = client.newCall(request).execute()
    val code = response.code
    val body = response.body
    // A missing body becomes {}, so the success path then returns an empty JSONObject.
    val text = if (body != null) body.string() else "{}"
    if (response.c()) {
        val result = JSONObject(text)
        return result
    } else {
        val message = try {
            val error = JSONObject(text)
            // If a 500 reply has a body that is not JSON, or has no error field, the message
            // becomes Request failed (500).
            error.optString("error", "Request failed ($code)")
        } catch (e: Exception) {
            "Request failed (" + code + ")"
        }
        val failure = Exception(message)
        throw failure
    }
}
