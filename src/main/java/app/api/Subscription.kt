/*
 * Subscription state as received, with prices in kobo and periods in days. It also converts the
 * ISO period end into epoch milliseconds.
 */
package app.api

data class Subscription(
    val status: String,
    val telemedicine: Boolean,
    val trialAvailable: Boolean,
    val currentPeriodEndIso: String?,
    val priceKobo: Long,
    val periodDays: Int,
    val trialDays: Int,
    val renewAllowed: Boolean,
    val daysRemaining: Int
) {
    /**
     * Only the exact UTC form with milliseconds and a trailing Z parses; a null, other-shaped or
     * unparsable value gives 0.
     */
    val currentPeriodEndMillis: Long
        get() = currentPeriodEndIso?.let {
            try {
                java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
                    .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.parse(it)?.time ?: 0L
            } catch (e: Exception) {
                0L
            }
        } ?: 0L
}
