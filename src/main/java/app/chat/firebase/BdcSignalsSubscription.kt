/*
 * Signals subscription state: status flags, price in kobo, period and trial lengths, days left and
 * an optional period end.
 */
package app.chat.firebase

data class BdcSignalsSubscription(
    val status: String,
    val active: Boolean,
    val trialAvailable: Boolean,
    val renewAllowed: Boolean,
    val priceKobo: Long,
    val periodDays: Int,
    val trialDays: Int,
    val daysRemaining: Int,
    val currentPeriodEndIso: String?
)
