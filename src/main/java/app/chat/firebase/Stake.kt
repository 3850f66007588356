/*
 * One stake record: kobo amounts as Long, a duration in years, payments made, status and the next
 * due time in millis.
 */
package app.chat.firebase

data class Stake(
    val id: String,
    val name: String,
    val phoneNumber: String,
    val stakeAmountKobo: Long,
    val durationYears: Int,
    val annualProfitKobo: Long,
    val paymentsMade: Int,
    val status: String,
    val nextPaymentDueAtMillis: Long
)
