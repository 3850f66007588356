package com.drarito.chat.data.model

// ─── Merchant QR Data Class ──────────────────────────────────────────────

data class MerchantQr(
    val merchantId: String = "",
    val merchantName: String = "",
    val amountKobo: Long = 0L,
    val currency: String = "NGN",
    val timestamp: Long = 0L,
    val nonce: String = "",
    val signature: String = "",
    val expiresAt: Long = 0L,
    val isDynamic: Boolean = false
)
