package app.chat.firebase

import org.json.JSONObject

/** Buys foreign currency (BDC) through the backend. */
class BuyForeignCurrency(
    private val currency: String,
    private val amountKobo: Long,
    private val client: BackendClient
) {
    /**
     * Every exception, including network and parse failures, becomes an ErrorResult instead of
     * propagating.
     */
    suspend fun buy(): ApiResult<Transfer> = try {
        // The amount is in kobo, so ₦1,500 is sent as 150000.
        val resp = client.requestJson("/api/bdc/buy", "POST", JSONObject().put("currency", currency).put("amount_ngn_kobo", amountKobo))
        client.parseTransfer(resp, "NGN", currency, amountKobo, subtitle = { client.formatMoney(it) })
    } catch (e: Exception) {
        ErrorResult(e.message ?: "Failed to buy foreign currency")
    }
}
