/*
 * Loads trading signals keyed by currency code and wraps them with engine, timestamp and
 * disclaimer; failures become an error result instead of being thrown.
 */
package app.chat.firebase

import org.json.JSONObject

suspend fun BackendClient.fetchSignals(): BdcSignalsResult = try {
    val json = requestJson("/api/bdc/signals", "GET", null)
    val signalsObj = json.optJSONObject("signals") ?: JSONObject()
    val signals = mutableListOf<BdcSignal>()
    val keys = signalsObj.keys()
    while (keys.hasNext()) {
        val currency = keys.next()
        // Entries that are not JSON objects are skipped.
        val s = signalsObj.optJSONObject(currency) ?: continue
        signals.add(s.parseSignal(currency))
    }
    BdcSignalsResult(
        signals = signals.sortedBy { it.currencyCode },
        engine = json.optString("engine", "ta"),
        generatedAtIso = json.optString("generated_at", ""),
        disclaimer = json.optString("disclaimer", ""),
    )
} catch (e: Exception) {
    val msg = e.message
    // A message naming signals_subscription_required marks the result as needing a subscription.
    if (msg != null && msg.contains("signals_subscription_required")) BdcSignalsResult(subscriptionRequired = true, error = msg)
    else BdcSignalsResult(error = msg ?: "Could not load signals")
}
