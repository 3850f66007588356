/*
 * Holds the result of claiming a red packet, with amounts in kobo.
 */
package app.api

data class ClaimRedPacketResponse(
    val amountKobo: Long,
    val isLucky: Boolean,
    val remainingClaims: Int,
    val totalKobo: Long,
    val claimedKobo: Long,
    val status: String
)
