/*
 * Immutable data class holding one user's identity, balance and status; equality and copy cover
 * all five fields.
 */
package app.chat.ui2

data class AdminUserItem(
    val id: String,
    val phone: String,
    val balanceKobo: Long,
    val createdAt: Long,
    val status: String
)
