package com.drarito.chat.data.model

// Wallet transaction model; amounts are in kobo
data class WalletTxn(
    val id: String = "",
    val type: String = "",
    val amountKobo: Long = 0L,
    val feeKobo: Long = 0L,
    val status: String = "",
    val fromUid: String? = null,
    val toUid: String? = null,
    val note: String? = null,
    val createdAtMillis: Long = 0L,
    val isOutgoing: Boolean = false
)
