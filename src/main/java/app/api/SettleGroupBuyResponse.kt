/*
 * Status, final kobo price and participant count from settling a group buy.
 */
package app.api

data class SettleGroupBuyResponse(
    val status: String,
    val finalPriceKobo: Long,
    val participantCount: Int
)
