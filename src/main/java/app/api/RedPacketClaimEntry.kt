/*
 * One red-packet claim: claimer id and name, kobo amount, lucky flag, time.
 */
package app.api

data class RedPacketClaimEntry(
    val uid: String,
    val name: String,
    val amountKobo: Long,
    val isLucky: Boolean,
    val claimedAtMs: Long,
)
