/*
 * Sells a foreign currency amount in minor units and parses the reply as a transfer; failures
 * return an ErrorResult, hence the Any return type.
 */
package app.chat.firebase

import org.json.JSONObject

suspend fun BackendClient.sellForeignCurrency(
    currency: String,
    amountForeignMinor: Long,
): Any = try {
    val body = JSONObject().put("currency", currency).put("amount_foreign_minor", amountForeignMinor)
    requestJson("/api/bdc/sell", "POST", body).parseTransfer(currency, "NGN", amountForeignMinor) { it.parseAccount() }
} catch (e: Exception) {
    ErrorResult(e.message ?: "Failed to sell foreign currency")
}
