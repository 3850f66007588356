/*
 * Supplies the OkHttp client, JSON media type and response mapping that the group request
 * functions share. Each function builds its request, executes it on httpClient and passes the
 * response to parseResponse, which yields RedPacketSuccess or ErrorResponse.
 */
package app.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Shared HTTP client and helpers for the group requests.
 */
object HttpHelpers {
    @JvmField
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    val jsonType = "application/json; charset=utf-8".toMediaType()

    @JvmStatic
    fun normalizeBaseUrl(base: String): String {
        // Only delegates to resolveBaseUrl; the group functions call it with the fixed default
        // address and append their own path.
        return resolveBaseUrl(base)
    }

    @JvmStatic
    fun parseResponse(response: Response, parser: (JSONObject) -> Any): ApiResult {
        val body = response.body?.string().orEmpty()
        return if (response.isSuccessful) {
            val json = if (body.isBlank()) JSONObject() else JSONObject(body)
            RedPacketSuccess(parser(json))
        } else {
            try {
                val json = if (body.isBlank()) JSONObject() else JSONObject(body)
                val message = json.optString("error", json.optString("message", "HTTP ${response.code}"))
                if (response.code == HttpURLConnection.HTTP_FORBIDDEN &&
                    message.equals("kyc_required", ignoreCase = true)
                ) {
                    ErrorResponse("KYC_REQUIRED", "KYC verification required")
                } else {
                    ErrorResponse("ERROR", message)
                }
            } catch (e: Exception) {
                // Reached when the error body is not JSON: a 502 with an HTML page becomes "HTTP
                // 502: " followed by that page.
                ErrorResponse("ERROR", "HTTP ${response.code}: $body")
            }
        }
    }
}
