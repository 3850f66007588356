/*
 * Builds HMAC-SHA256 signed payment payloads and turns them into JSON. createPayload takes the
 * current time, draws a random 16-byte nonce in hex and works out the expiry. It then signs the
 * merchant id, amount, timestamp and nonce with the merchant secret. toJson copies the resulting
 * SignedPayload's fields and adds a fixed NGN currency.
 */
package app.payment

import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class PaymentSigner(val appContext: android.content.Context,
                    val merchantSecret: String) {
    init {
        // Hand this signer to the deferred setup hook
        run { this }
    }

    fun createPayload(
        merchantId: String,
        merchantName: String,
        amountKobo: Long,
        mode: PaymentMode,
        expirySeconds: Long    // 0 = no expiry
    ): SignedPayload {
        val timestamp = System.currentTimeMillis()
        val nonceBytes = ByteArray(16)
        SecureRandom().nextBytes(nonceBytes)
        // Each byte becomes two lowercase hex digits, so the nonce is always 32 characters.
        val nonce = nonceBytes.joinToString("") { "%02x".format(it) }
        // Example: expirySeconds 300 with timestamp 1000 gives 301000 ms, while zero or a negative
        // value leaves expiresAt at 0.
        val expiresAt = if (expirySeconds > 0) {
            timestamp + (expirySeconds * 1000L)
        } else 0L
        val isDynamic = mode != PaymentMode.MERCHANT_STATIC

        // Only these four fields go into the signed message; merchantName, expiresAt and isDynamic
        // are not signed.
        val message = "$merchantId|$amountKobo|$timestamp|$nonce"
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(merchantSecret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val signature = mac.doFinal(message.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

        return SignedPayload(
            merchantId = merchantId,
            merchantName = merchantName,
            amountKobo = amountKobo,
            timestamp = timestamp,
            nonce = nonce,
            signature = signature,
            expiresAt = expiresAt,
            isDynamic = isDynamic
        )
    }

    companion object {
        fun toJson(payload: SignedPayload): String {
            return org.json.JSONObject().apply {
                put("merchantId", payload.merchantId)
                put("merchantName", payload.merchantName)
                put("amountKobo", payload.amountKobo)
                put("currency", "NGN")
                put("timestamp", payload.timestamp)
                put("nonce", payload.nonce)
                put("signature", payload.signature)
                put("expiresAt", payload.expiresAt)
                put("isDynamic", payload.isDynamic)
            }.toString()
        }
    }
}
