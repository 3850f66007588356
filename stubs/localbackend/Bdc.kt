// Part of the stand-in for the app's own REST backend (not to be had here): the bureau de change
// endpoints (/api/bdc/...): domiciliary accounts, their history and the paid signals plan, kept
// in memory. Exchange rates come from a market feed that is not had here, so rates, buying,
// selling and the signals themselves answer that no rates are available.
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object Bdc {
    val plan = Plan(priceKobo = 200000L, periodDays = 30, trialDays = 3)
    private val accounts = LinkedHashMap<Pair<String, String>, JSONObject>()

    fun clear() { plan.clear(); accounts.clear() }

    fun route(call: Call): JSONObject? {
        val s = call.segments.drop(2)
        val uid = call.user
        return when (s) {
            listOf("accounts") -> JSONObject().put("accounts", JSONArray(accounts.filterKeys { it.first == uid }.values))
            listOf("create-account") -> {
                val currency = call.body.optString("currency").trim().uppercase()
                if (!currency.matches(Regex("[A-Z]{3}")) || currency == "NGN") throw HttpError(400, "choose a foreign currency")
                if ((uid to currency) in accounts) throw HttpError(409, "$currency account already exists")
                val account = JSONObject().put("currency", currency).put("account_number", "90" + (LocalBackend.newId() + 10_000_000))
                    .put("account_name", uid).put("status", "active").put("balance_minor", 0).put("created_at", LocalBackend.iso(System.currentTimeMillis()))
                accounts[uid to currency] = account
                JSONObject().put("account", account)
            }
            listOf("history") -> JSONObject().put("history", JSONArray())
            listOf("signals", "subscription") -> plan.json(uid).put("active", plan.active(uid))
            listOf("signals", "subscription", "trial") -> JSONObject().put("status", plan.startTrial(uid).status)
            listOf("signals", "subscription", "renew") -> JSONObject().put("status", plan.renew(uid).status)
            listOf("signals") -> {
                if (!plan.active(uid)) throw HttpError(403, "signals_subscription_required")
                throw HttpError(503, "no exchange rates are available")
            }
            listOf("rates"), listOf("buy"), listOf("sell") -> throw HttpError(503, "no exchange rates are available")
            else -> null
        }
    }
}
