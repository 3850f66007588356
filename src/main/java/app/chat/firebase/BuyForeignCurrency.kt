package app.chat.firebase

import org.json.JSONObject

/** Buys foreign currency (BDC) through the backend. */
class BuyForeignCurrency(
    private val currency: String,
    private val amountKobo: Long,
    private val client: ApiClient
) {
    /**
     * Every exception, including network and parse failures, becomes a failed result instead of
     * propagating.
     */
    suspend fun buy(): BdcTransactionResult = try {
        // The amount is in kobo, so ₦1,500 is sent as 150000.
        val resp = client.requestJson("/api/bdc/buy", "POST", JSONObject().put("currency", currency).put("amount_ngn_kobo", amountKobo))
        client.parseTransfer(resp, "NGN", currency, amountKobo) { code, minor -> "$code ${"%.2f".format(minor / 100.0)}" }
    } catch (e: Exception) {
        BdcTransactionResult(e.message ?: "Failed to buy foreign currency")
    }
}
