/*
 * Checks PaymentSigner's QR payloads against an HMAC-SHA256 that the test computes itself with the
 * same key.
 */
package app.payment

import androidx.test.core.app.ApplicationProvider
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentSignerTest {
    private val signer = PaymentSigner(ApplicationProvider.getApplicationContext(), "secret")

    @Test
    fun merchantQrPayloadIsSignedOverIdAmountTimeAndNonce() {
        val payload = signer.createPayload("m1", "Mama Put", 150_000, PaymentMode.MERCHANT_DYNAMIC, 300)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("secret".toByteArray(), "HmacSHA256")) }
        // The expected signature is the lowercase hex of HMAC-SHA256 over the merchant id, amount,
        // timestamp and nonce joined by |, so for this payload the message begins "m1|150000|".
        val expected = mac.doFinal("m1|150000|${payload.timestamp}|${payload.nonce}".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(expected, payload.signature)
        assertEquals(32, payload.nonce.length)
        // The validity argument is in seconds: 300 makes expiresAt the timestamp plus 300_000 ms.
        assertEquals(payload.timestamp + 300_000, payload.expiresAt)
        assertTrue(payload.isDynamic)
        val json = JSONObject(PaymentSigner.toJson(payload))
        // The JSON form carries NGN as its currency and the same signature.
        assertEquals("NGN" to expected, json.getString("currency") to json.getString("signature"))
    }

    @Test
    fun staticCodesAreNotDynamicAndNeverExpire() {
        // A static code with validity 0 is expected to be non-dynamic, with expiresAt 0.
        val payload = signer.createPayload("m1", "Mama Put", 0, PaymentMode.MERCHANT_STATIC, 0)
        assertFalse(payload.isDynamic)
        assertEquals(0L, payload.expiresAt)
    }
}
