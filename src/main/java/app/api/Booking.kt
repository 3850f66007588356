/*
 * Immutable record of one booking, with kobo amounts and an escrow flag.
 */
package app.api

data class Booking(
    val bookingId: Long,
    val doctorUid: String,
    val feeKobo: Long,
    val balanceKobo: Long,
    val escrowHeld: Boolean
)
