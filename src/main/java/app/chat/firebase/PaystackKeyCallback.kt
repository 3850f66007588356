package app.chat.firebase

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Answer of GET /wallet/paystack-public-key: keeps the key in [client] and resumes the fetch; a
 * failed request or an answer without "public_key" resumes it with the error.
 */
internal class PaystackKeyCallback(
    private val continuation: CancellableContinuation<Unit>,
    private val client: BackendClient
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            val text = it.body?.string().orEmpty()
            val key = if (it.isSuccessful) runCatching { JSONObject(text).optString("public_key") }.getOrNull() else null
            if (!continuation.isActive) return
            if (key.isNullOrEmpty()) {
                continuation.resumeWithException(IllegalStateException("No Paystack public key (HTTP ${it.code})"))
            } else {
                client.paystackKey = key
                continuation.resume(Unit)
            }
        }
    }
}
