/*
 * Immutable transaction record; reviewed defaults to false and the three uid fields default to
 * null.
 */
package app.chat.firebase

data class FlaggedTxn(
    val id: String,
    val type: String,
    val amountKobo: Long,
    val feeKobo: Long,
    val status: String,
    val flagReason: String?,
    val reviewed: Boolean = false,
    val uid: String? = null,
    val fromUid: String? = null,
    val toUid: String? = null,
    val createdAtMillis: Long
)
