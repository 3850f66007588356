package app.payment

/** A merchant QR payload with its HMAC-SHA256 signature, as PaymentSigner makes it. */
data class SignedPayload(
    val merchantId: String,
    val merchantName: String,
    val amountKobo: Long,
    val timestamp: Long,
    val nonce: String,
    val signature: String,
    val expiresAt: Long,
    val isDynamic: Boolean
)
