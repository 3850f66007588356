package app.chat.firebase

/**
 * Wallet balance with the account it belongs to.
 */
data class BalanceResult(
    val balanceKobo: Long,
    val walletVerified: Boolean,
    val accountNumber: String,
    val bankName: String
)
