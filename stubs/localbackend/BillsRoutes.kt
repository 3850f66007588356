// Part of the stand-in for the app's own REST backend (not to be had here): bill payments
// (/wallet/bills/...), paid from the wallet and kept in memory. The billers themselves are not had:
// a customer number is checked by its form only (no customer name comes back), the cable plans are
// a small fixed catalogue, and a payment to an institution's bank account is recorded but not sent.
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object BillsRoutes {
    private val plans = mapOf(
        "dstv" to listOf(Triple("dstv-padi", "DStv Padi", 2950L), Triple("dstv-yanga", "DStv Yanga", 4200L), Triple("dstv-confam", "DStv Confam", 7400L)),
        "gotv" to listOf(Triple("gotv-smallie", "GOtv Smallie", 1575L), Triple("gotv-jinja", "GOtv Jinja", 3300L), Triple("gotv-jolli", "GOtv Jolli", 4850L)),
        "startimes" to listOf(Triple("startimes-nova", "StarTimes Nova", 1500L), Triple("startimes-basic", "StarTimes Basic", 3000L)),
    )
    private val history = ArrayList<Pair<String, JSONObject>>()

    /** Whether [id] has the form of a customer number of [category]. */
    private fun wellFormed(category: String, id: String) = when (category) {
        "airtime" -> id.matches(Regex("0[789][01]\\d{8}|234[789][01]\\d{8}"))
        "electricity" -> id.matches(Regex("\\d{11,13}"))
        "cable_tv" -> id.matches(Regex("\\d{10,11}"))
        else -> id.matches(Regex("[A-Za-z0-9]{6,20}"))
    }

    private fun pay(uid: String, category: String, provider: String, customerId: String, naira: Long): JSONObject {
        if (naira <= 0) throw HttpError(400, "Please enter a valid amount")
        LocalBackend.debit(uid, naira * 100)
        val reference = "BILL-${LocalBackend.newId()}"
        Wallet.record(uid, "bill_payment", naira * 100, "success", provider, category)
        history.add(0, uid to JSONObject().put("id", reference).put("category", category).put("provider", provider).put("customer_id", customerId)
            .put("amount", naira).put("created_at", LocalBackend.iso(System.currentTimeMillis())).put("status", "success").put("reference", reference))
        return JSONObject().put("status", "success").put("reference", reference)
    }

    fun route(call: Call): JSONObject? {
        if (call.segments.take(2) != listOf("wallet", "bills")) return null
        val uid = call.user
        val body = call.body
        val category = body.optString("category")
        val customerId = body.optString("customer_id").trim()
        return when (call.segments.drop(2)) {
            listOf("validate") -> if (wellFormed(category, customerId)) JSONObject().put("valid", true)
                else JSONObject().put("valid", false).put("error", "Invalid customer ID")
            listOf("plans") -> JSONObject().put("plans", JSONArray(plans[call.query["provider"]].orEmpty().map {
                JSONObject().put("item_code", it.first).put("name", it.second).put("amount", it.third)
            }))
            listOf("pay") -> {
                if (!wellFormed(category, customerId)) throw HttpError(400, "Invalid customer ID")
                val plan = plans[body.optString("provider")]?.find { it.first == body.optString("item_code") }
                if (category == "cable_tv" && plan?.third != body.optLong("amount")) throw HttpError(400, "choose a plan of this provider")
                pay(uid, category, body.optString("provider"), customerId, body.optLong("amount"))
            }
            listOf("banks") -> JSONObject().put("banks", JSONArray(WalletRoutes.banks.map { JSONObject().put("code", it.second).put("name", it.first) }))
            listOf("pay-institution") -> {
                val account = body.optString("account_number")
                if (WalletRoutes.banks.none { it.second == body.optString("bank_code") }) throw HttpError(400, "choose a bank")
                if (!account.matches(Regex("\\d{10}"))) throw HttpError(400, "account number must be 10 digits")
                pay(uid, category, body.optString("bank_name"), account, body.optLong("amount"))
            }
            listOf("history", "me") -> JSONObject().put("history", JSONArray(history.filter { it.first == uid }.map { it.second }))
            else -> null
        }
    }
}
