/*
 * Picks each round's payout recipient from the active members in list order; currentRound is
 * 1-based, so round 1 gives activeMembers[0], while round 0 or one past the list gives no
 * recipient.
 */
package com.drarito.chat.data.model

/** An Ajo circle; in each round one active member is the recipient. */
data class AjoCircle(
    val groupId: String = "",
    val name: String = "",
    val creatorAccountId: Long = 0L,
    val contributionKobo: Long = 0L,
    val intervalDays: Long = 0L,
    val maxMembers: Int = 0,
    val status: String = "forming",
    val currentRound: Int = 0,
    val inviteCode: String = "",
    val members: List<AjoMember> = emptyList(),
    val paidThisRound: List<Long> = emptyList()
) {
    val activeMembers: List<AjoMember> get() = members.filter { it.status == "active" }
    val currentRecipient: AjoMember? get() = activeMembers.getOrNull(currentRound - 1)
    /**
     * Only active members count, so a status change alters the total rounds.
     */
    val totalRounds: Int get() = activeMembers.size
    fun hasPaid(accountId: Long): Boolean = accountId in paidThisRound
}
