/*
 * Holds one shared OkHttp client and turns HTTP responses into success or error results.
 * parseResponse reads the body once. On a 2xx status it passes the parsed JSON object to the
 * caller's mapper; otherwise it takes an error text from the body and flags a 403 that mentions
 * kyc_required.
 */
package app.api

import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject

object CommerceApiClient {
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(20L, TimeUnit.SECONDS)
        .readTimeout(25L, TimeUnit.SECONDS)
        .build()
    val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    fun parseResponse(response: Response, mapper: (JSONObject) -> Any): ParsedResponse {
        val code = response.code
        // The body can be read only once, so it is read here and reused by both branches; a null
        // body becomes an empty string.
        val body = response.body?.string().orEmpty()
        if (response.isSuccessful) {
            // A blank success body gives the mapper an empty object, but a non-JSON success body
            // throws from here to the caller, because this is outside the try.
            val json = if (body.isBlank()) JSONObject() else JSONObject(body)
            return SuccessResult(mapper.invoke(json))
        }
        return try {
            val json = if (body.isBlank()) JSONObject() else JSONObject(body)
            // Picks the "error" key, then "message", then a generic text, so a 500 with {} yields
            // "HTTP 500".
            val msg = json.optString("error", json.optString("message", "HTTP $code"))
            if (code == 403 && msg.contains("kyc_required", ignoreCase = true)) {
                ErrorResult("KYC_REQUIRED", "KYC verification required")
            } else {
                ErrorResult("ERROR", msg)
            }
        } catch (_: Exception) {
            // Used when the error body is not JSON, so a 502 with an HTML page yields "HTTP 502: "
            // followed by that page.
            ErrorResult("ERROR", "HTTP $code: $body")
        }
    }
}
