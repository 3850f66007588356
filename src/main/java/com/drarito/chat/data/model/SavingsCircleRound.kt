package com.drarito.chat.data.model

/**
 * One processed round of a savings circle.
 */
data class SavingsCircleRound(
    val round: Int = 0,
    val recipientUid: String = "",
    val collectedKobo: Long = 0,
    val payoutKobo: Long = 0,
    val processedAtMillis: Long = 0
)
