package app.api

/**
 * Outcome of the group and shop calls: RedPacketSuccess (group calls) or ItemsSuccess (shop calls)
 * with what the parser made of the body, or ErrorResponse (group calls) or ApiErrorResult (shop
 * calls) with a code and message.
 */
sealed class ApiResult {
    /** What a red packet claim gives the claimer. */
    data class Claimed(val amountKobo: Long, val balanceAfterKobo: Long)

    /** A treasury contribution the server booked. */
    data class ContributionAccepted(val txnId: String, val amountKobo: Long)

    /** A reel tip the server booked. */
    data class TipSent(val tipId: Long, val amountKobo: Long, val creatorReceivesKobo: Long, val balanceAfterKobo: Long)
}

data class RedPacketSuccess(val data: Any) : ApiResult()

data class ItemsSuccess(val data: Any) : ApiResult()
