package app.api

// ── Group Treasury ────────────────────────────────────────────────────────────

data class TreasuryTxn(
    val name: String,
    val amountKobo: Long,
    val kind: String,
    val note: String?,
    val createdAtMs: Long
)
