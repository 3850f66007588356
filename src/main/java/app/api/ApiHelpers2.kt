/*
 * Builds bearer-authenticated OkHttp requests, runs them on one shared client and turns responses
 * into ApiResult values. A caller builds a request with buildGetRequest or buildPostRequest,
 * executes it on httpClient, and passes the response to parseResponse with a parser that shapes
 * the success JSON. parseShop maps one shop object to MiniShop. openOrderDispute instead runs
 * OrderDisputeCall on the IO dispatcher and casts its result to ApiResult.
 */
package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Second HTTP client with its own timeouts, plus request, response and shop parsing helpers.
 */
object ApiHelpers2 {
    @JvmField
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(25, TimeUnit.SECONDS)
        .build()
    val jsonType = "application/json; charset=utf-8".toMediaType()

    @JvmStatic
    fun buildGetRequest(authToken: String, url: String): Request {
        // The token comes before the url. Both are Strings, so swapped arguments still compile.
        // buildPostRequest orders its arguments json, token, url.
        return Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer $authToken")
            .get()
            .build()
    }

    @JvmStatic
    fun baseUrl(): String {
        return resolveBaseUrl("https://api.backend.example")
    }

    @JvmStatic
    fun buildPostRequest(json: JSONObject, authToken: String, url: String): Request {
        return Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer $authToken")
            .post(json.toString().toRequestBody(jsonType))
            .build()
    }

    /**
     * Same error mapping as HttpHelpers.parseResponse, but failing with ApiErrorResult.
     */
    @JvmStatic
    fun parseResponse(response: okhttp3.Response, parser: (JSONObject) -> Any): ApiResult {
        // string() consumes the body, so the response cannot be read twice; a null body becomes
        // empty.
        val body = response.body?.string().orEmpty()
        return if (response.isSuccessful) {
            // A blank 2xx body parses as an empty object, while a non-JSON one throws out of this
            // method, because only the error branch catches.
            val json = if (body.isBlank()) JSONObject() else JSONObject(body)
            ItemsSuccess(parser(json))
        } else {
            try {
                val json = if (body.isBlank()) JSONObject() else JSONObject(body)
                // The error key wins, then message, then the status. For example, a 404 whose body
                // has only message "not found" yields "not found", and a blank 400 yields "HTTP
                // 400".
                val message = json.optString("error", json.optString("message", "HTTP ${response.code}"))
                if (response.code == HttpURLConnection.HTTP_FORBIDDEN &&
                    message.equals("kyc_required", ignoreCase = true)
                ) {
                    ApiErrorResult("KYC_REQUIRED", "KYC verification required")
                } else {
                    ApiErrorResult("ERROR", message)
                }
            } catch (_: Exception) {
                ApiErrorResult("ERROR", "HTTP ${response.code}: $body")
            }
        }
    }

    fun parseShop(json: JSONObject): MiniShop {
        return MiniShop(
            shopId = json.optString("shop_id", ""),
            ownerUid = json.optString("owner_uid", ""),
            name = json.optString("name", ""),
            bio = json.optString("bio", ""),
            category = json.optString("category", ""),
            emoji = json.optString("emoji", "🏬"),
            mediaUrl = json.optString("media_url", ""),
            mediaType = json.optString("media_type", ""),
            mediaPosterUrl = json.optString("media_poster_url", ""),
            mediaDurationMs = json.optLong("media_duration_ms", 0L)
        )
    }

    /** Runs OrderDisputeCall's body on the IO dispatcher: the escrow of the order is frozen. */
    @Suppress("UNCHECKED_CAST")
    suspend fun openOrderDispute(accessToken: String, productId: String, reason: String): ApiResult =
        withContext(Dispatchers.IO, OrderDisputeCall(accessToken, productId, reason, null) as suspend CoroutineScope.() -> Any?) as ApiResult
}
