// Part of the stand-in for the app's own REST backend (not to be had here): the operators' USD swap
// desk (/admin/usd/...). The dollars come in through a payment provider and are priced by a market
// rate feed, neither of which is had here: no swap is ever made, and a quote answers that no rates
// are available.
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object UsdSwapRoutes {
    fun route(call: Call): JSONObject? {
        if (call.segments.take(2) != listOf("admin", "usd")) return null
        if (call.user !in LocalBackend.operators) throw HttpError(403, "operators only")
        return when (call.segments.drop(2)) {
            listOf("status") -> JSONObject().put("usd_balance_cents", 0).put("recent", JSONArray())
            listOf("quote") -> throw HttpError(503, "no exchange rates are available")
            else -> null
        }
    }
}
