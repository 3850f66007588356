/*
 * One wallet transaction; amount and fee are Long kobo values, and counterparty and note may be
 * null.
 */
package app.chat.firebase

data class WalletTxnDto(
    val id: String,
    val type: String,
    val amountKobo: Long,
    val feeKobo: Long,
    val status: String,
    val counterpartyFirebaseUid: String?,
    val note: String?,
    val createdAtMillis: Long
)
