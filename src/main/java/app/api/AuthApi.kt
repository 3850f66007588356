package app.api

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * These calls send no Authorization header, but refreshSession, which sends the stored session token;
 * attachEmail authenticates through the ID token in its body.
 */
object AuthApi {
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    val jsonType = "application/json; charset=utf-8".toMediaType()

    fun attachEmail(
        firebaseIdToken: String,
        onResult: (AuthOutcome<Unit>) -> Unit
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
        // Only the status counts: any 2xx gives AuthSuccess and the body is ignored.
        httpClient.newCall(request).enqueue(outcomeCallback({ }, onResult))
    }

    /** Sends a sign-in code to [phone] (POST auth/otp/send). */
    fun sendOtp(phone: String, onResult: (AuthOutcome<Unit>) -> Unit) {
        post("https://api.backend.example/auth/otp/send", JSONObject().put("phone", phone), { }, onResult)
    }

    /** Checks the [code] sent to [phone]; on success the backend answers with the account's session. */
    fun verifyOtp(phone: String, code: String, onResult: (AuthOutcome<OtpVerifyResult>) -> Unit) {
        post("https://api.backend.example/auth/otp/verify", JSONObject().put("phone", phone).put("code", code), { session(it, phone) }, onResult)
    }

    /** Renews the stored session [token] (POST auth/refresh); the answer carries the account's Firebase sign-in. */
    fun refreshSession(token: String, phone: String, onResult: (AuthOutcome<OtpVerifyResult>) -> Unit) {
        post("https://api.backend.example/auth/refresh", JSONObject(), { session(it, phone) }, onResult, token)
    }

    private fun session(json: JSONObject, phone: String) = OtpVerifyResult(
        json.optLong("account_id"), json.optString("phone", phone), json.optString("role"),
        json.optString("xmpp_jid"), json.optString("xmpp_token"),
        json.optString("firebase_uid").ifEmpty { null }, json.optString("firebase_custom_token").ifEmpty { null },
        json.optString("anchor_onboarding").ifEmpty { null }, json.optBoolean("is_new_account")
    )

    /** The sign-up's email check (auth/email/check): whether the email or phone already has an account. */
    fun duplicateCheckCallback(onResult: (AuthOutcome<DuplicateCheckResult>) -> Unit): Callback = outcomeCallback({ json ->
        // JSON null is checked first so that it becomes Kotlin null rather than a string.
        val field = if (json.isNull("field")) null else json.optString("field", null)
        DuplicateCheckResult(json.optBoolean("exists", false), field, json.optBoolean("phone_has_email_credential", false))
    }, onResult)

    private fun <T> post(url: String, body: JSONObject, parse: (JSONObject) -> T, onResult: (AuthOutcome<T>) -> Unit, bearer: String? = null) {
        val request = Request.Builder().url(resolveBaseUrl(url)).post(body.toString().toRequestBody(jsonType))
        bearer?.let { request.addHeader("Authorization", "Bearer $it") }
        httpClient.newCall(request.build()).enqueue(outcomeCallback(parse, onResult))
    }

    /** Hands [onResult] the parsed 2xx answer, or a Failure with the backend's error or the connectivity message. */
    private fun <T> outcomeCallback(parse: (JSONObject) -> T, onResult: (AuthOutcome<T>) -> Unit) = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            onResult(Failure("No internet connection \u2014 check your network and try again."))
        }

        override fun onResponse(call: Call, response: Response) {
            val outcome = response.use {
                val body = it.body?.string()
                if (it.isSuccessful) AuthSuccess(parse(try { JSONObject(body?.ifBlank { null } ?: "{}") } catch (_: JSONException) { JSONObject() })) else Failure(extractError(body))
            }
            onResult(outcome)
        }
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
