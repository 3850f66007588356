package app.chat.firebase

// Summary of a pending send
data class PendingSendSummary(
    val id: String,
    val amountKobo: Long,
    val isOutgoing: Boolean,
    val counterpartyFirebaseUid: String?,
    val createdAtMillis: Long
)
