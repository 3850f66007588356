package app.api

/** Result of OTP verification. */
data class OtpVerifyResult(
    val accountId: Long,
    val phone: String,
    val role: String,
    val xmppJid: String,
    val xmppToken: String,
    val firebaseUid: String?,
    val firebaseCustomToken: String?,
    val anchorOnboarding: String?,
    val isNewAccount: Boolean
)
