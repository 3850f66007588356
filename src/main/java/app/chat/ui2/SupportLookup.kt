/*
 * Immutable support snapshot of one account, holding its identity, wallet, KYC, device, OTP-rate
 * and AML-flag details. The nullable fields can be absent for an account.
 */
package app.chat.ui2

data class SupportLookup(
    val accountId: String,
    val phone: String,
    val role: String,
    val status: String,
    val balanceNaira: Double?,
    val walletVerified: Boolean,
    val anchorNuban: String?,
    val kycTier: Int,
    val bvnVerified: Boolean,
    val idVerified: Boolean,
    val deviceId: String?,
    val deviceAgeHours: Long?,
    val deviceAgeHuman: String?,
    val otpSends10min: Int,
    val otpSends24h: Int,
    val otpRateLimited: Boolean,
    val amlOpenFlags: Int
)
