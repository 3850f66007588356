/*
 * Carries a withdrawal's naira amount, destination bank account details and an optional pin.
 */
package app.chat.viewmodel

internal data class PendingWithdrawal(
        val amountNaira: Long,
        val accountNumber: String,
        val bankCode: String,
        val accountName: String,
        val pin: String?
)
