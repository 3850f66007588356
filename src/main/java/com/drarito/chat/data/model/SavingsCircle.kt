package com.drarito.chat.data.model

/**
 * A savings circle. Members are paid out in [payoutOrder] order, and
 * [currentRound] indexes into that list. [status] starts as "forming".
 */
data class SavingsCircle(
    val id: String = "",
    val creatorUid: String = "",
    val name: String = "",
    val contributionKobo: Long = 0,
    val intervalDays: Long = 0,
    val status: String = "forming",
    val invitedUids: List<String> = emptyList(),
    val joinedUids: List<String> = emptyList(),
    val payoutOrder: List<String> = emptyList(),
    val currentRound: Int = 0,
    val nextRoundDueMillis: Long = 0,
    val createdAtMillis: Long = 0,
    val startedAtMillis: Long = 0,
    val prefundedUids: List<String> = emptyList(),
    val totalPreFundKobo: Long = 0
) {
    // Null when currentRound is outside payoutOrder.
    val currentRecipientUid: String?
        get() = payoutOrder.getOrNull(currentRound)

    /**
     * One round per payoutOrder entry, so currentRecipientUid is non-null only while currentRound
     * is in 0 until totalRounds; an empty payoutOrder gives zero rounds.
     */
    val totalRounds: Int
        get() = payoutOrder.size
}
