/*
 * Holds a success flag, a nullable status, four Long kobo amounts and a message.
 */
package app.chat.firebase

data class NqrStatusResult(
    val success: Boolean,
    val status: String?,
    val amountKobo: Long,
    val creditedKobo: Long,
    val feeKobo: Long,
    val balanceKobo: Long,
    val message: String
)
