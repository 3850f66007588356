/*
 * Resumes one cancellable coroutine from either of two callback paths: the Retrofit callbacks
 * deliver the typed body or an HttpException, while the OkHttp callbacks read the raw body and
 * parse it as a JSONObject. On the OkHttp path, a 401 becomes SessionExpiredException, and known
 * error codes in a JSON error body map to distinct exception types with user-facing messages. The
 * continuation is the only shared state, and each branch resumes it once and then returns.
 */
package app.wallet

import app.chat.firebase.ChatDataException
import app.chat.firebase.ChatException
import app.chat.firebase.ChatSessionException
import app.chat.firebase.ChatStateException
import app.chat.firebase.SessionExpiredException
import retrofit2.HttpException
import retrofit2.Invocation
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * Resumes the coroutine either from an [HttpCall] result or from an OkHttp response
 * whose body is parsed as a JSONObject.
 */
internal class WithdrawalCallback(val continuation: CancellableContinuation<Any?>) : retrofit2.Callback<Any?>, Callback {
    override fun onResponse(call: retrofit2.Call<Any?>, callResult: retrofit2.Response<Any?>) {
        val res = callResult
        // Any non-2xx status fails with an HttpException wrapping the response, without reading
        // the error body.
        if (!res.isSuccessful) {
            continuation.resumeWith(Result.failure(HttpException(callResult)))
        } else {
            val body = callResult.body() ?: run {
                // A successful response with a null body becomes a failure naming the interface
                // method, taken from the Invocation tag on the request; with no tag, this throws
                // out of the callback instead of resuming.
                val tag = call.request().tag(Invocation::class.java)
                    ?: throw KotlinNullPointerException()
                val m = tag.method()
                continuation.resumeWith(
                    Result.failure(
                        KotlinNullPointerException(
                            "Response from ${m.declaringClass.name}.${m.name} was null but response body type was declared as non-null",
                        ),
                    ),
                )
                // Returning here stops the continuation from also being resumed with success
                // below.
                return
            }
            continuation.resumeWith(Result.success(body))
        }
    }

    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onFailure(call: Call, e: IOException) {
        // The isActive guard skips resuming a coroutine that has already been cancelled.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, r: Response) {
        // use closes the response on every branch, including the early returns.
        r.use { response ->
            val responseText = try {
                // A missing body becomes "{}", so a successful response with no body resumes with
                // an empty JSONObject.
                response.body?.string() ?: "{}"
            } catch (e: IOException) {
                if (continuation.isActive) continuation.resumeWith(Result.failure(e))
                return
            }
            // This check comes after the read, so the body is still consumed and closed when the
            // coroutine was cancelled in the meantime.
            if (!continuation.isActive) return
            if (response.isSuccessful) {
                val parsed = try {
                    JSONObject(responseText)
                } catch (e: Exception) {
                    continuation.resumeWith(Result.failure(e))
                    return
                }
                continuation.resumeWith(Result.success(parsed))
                return
            }
            // 401 is handled before the body is parsed, so any error code in it is ignored.
            if (response.code == 401) {
                continuation.resumeWith(Result.failure(SessionExpiredException()))
                return
            }
            // Error bodies are not guaranteed to be JSON.
            val json = try {
                JSONObject(responseText)
            } catch (_: Exception) {
                null
            }
            val code = json?.optString("code")
            if (code == "face_verification_required") {
                continuation.resumeWith(Result.failure(ChatException("Face verification required for withdrawals above ₦100,000")))
            } else if (code == "pin_required") {
                continuation.resumeWith(Result.failure(ChatSessionException("Enter your wallet PIN to withdraw")))
            } else if (code == "pin_invalid") {
                // With attempts_left 2 the message is "Wrong PIN — 2 attempts left"; a missing
                // value or 0 gives the lock message.
                val left = json?.optInt("attempts_left", 0) ?: 0
                val msg = if (left > 0) "Wrong PIN — $left attempts left" else "Wrong PIN — withdrawals locked for 30 minutes"
                continuation.resumeWith(Result.failure(ChatDataException(msg)))
            } else if (code == "pin_locked") {
                val until = json?.optString("locked_until", "") ?: ""
                continuation.resumeWith(Result.failure(ChatStateException("Too many wrong attempts — withdrawals locked until $until")))
            } else {
                // A JSON body without "error" gives "request failed"; only a non-JSON body
                // includes the status, such as "request failed (500)".
                val error = json?.optString("error", "request failed") ?: "request failed (${response.code})"
                continuation.resumeWith(Result.failure(IllegalStateException(error)))
            }
        }
    }
}
