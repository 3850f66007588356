/*
 * Immutable set of user and daily transaction counts, kobo revenue totals and an asOf string.
 */
package app.chat.firebase

data class AdminStats(
    val totalUsers: Int,
    val dailySuccessfulTransactions: Int,
    val dailyFailedTransactions: Int,
    val platformRevenueKobo: Long,
    val todayPlatformRevenueKobo: Long,
    val asOf: String,
)
