/*
 * Holds one account's identity, wallet details, status and transactions; as a data class, equality
 * and copy cover all eleven fields.
 */
package app.chat.ui2

data class UserAccountInfo(
    val id: String,
    val phone: String,
    val firstName: String,
    val lastName: String,
    val balanceKobo: Long,
    val walletVerified: Boolean,
    val flwVirtualAccountNumber: String?,
    val flwVirtualAccountBankName: String?,
    val status: String,
    val role: String,
    val transactions: ArrayList<Any>
)
