/*
 * Immutable record of a beneficiary's share, end time, status and lock flag.
 */
package app.chat.firebase

data class Beneficiary(
    val id: String,
    val phone: String,
    val shareKobo: Long,
    val benefitEndsAtMillis: Long,
    val status: String,
    val isLocked: Boolean
)
