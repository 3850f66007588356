/*
 * Fetches rates into a map keyed by currency code, accepting several response shapes; any
 * exception becomes a BdcRateResult carrying only an error.
 */
package app.chat.firebase

suspend fun fetchRates(client: ApiClient): BdcRateResult {
    return try {
        val json = client.getJson("/api/bdc/rates")
        val rates: Map<String, BdcRate> = buildMap {
            // With neither "rates" nor "data", every top-level key that holds an object is taken
            // as a code, so {"USD":{...}} gives the key USD.
            when {
                json.has("rates") -> {
                    val obj = json.optJSONObject("rates")
                    // An object maps each code to its rate. Otherwise, in an array, each item's
                    // code comes from "currency", and blank codes are skipped.
                    if (obj != null) obj.keys().forEach { code -> obj.optJSONObject(code)?.let { put(code, client.parseRate(code, it)) } }
                    else json.optJSONArray("rates")?.let { arr -> (0 until arr.length()).forEach { i -> arr.optJSONObject(i)?.let { item -> val c = item.optString("currency", ""); if (!c.isBlank()) put(c, client.parseRate(c, item)) } } }
                }
                json.has("data") -> {
                    // In array form a repeated currency overwrites the earlier entry, so the last
                    // one wins.
                    val obj = json.optJSONObject("data"); val arr = json.optJSONArray("data")
                    if (obj != null) obj.keys().forEach { code -> obj.optJSONObject(code)?.let { put(code, client.parseRate(code, it)) } }
                    else if (arr != null) (0 until arr.length()).forEach { i -> arr.optJSONObject(i)?.let { item -> val c = item.optString("currency", ""); if (!c.isBlank()) put(c, client.parseRate(c, item)) } }
                }
                else -> json.keys().forEach { code -> json.optJSONObject(code)?.let { put(code, client.parseRate(code, it)) } }
            }
        }
        BdcRateResult(rates = rates)
    } catch (e: Exception) { BdcRateResult(error = e.message ?: "Failed to fetch BDC rates") }
}
