/*
 * Pairs a nullable kobo balance with a nullable status string.
 */
package app.chat.firebase

data class PendingSendResponse(
    val balanceKobo: Long?,
    val status: String?
)
