// Part of the stand-in for the app's own REST backend (not to be had here): the operator's
// stakeholder endpoints (/wallet/admin/stakeholders/...): register a stake, list the stakes, cancel
// one, kept in memory. Admin.route lets only operators reach them. The profit a stake earns comes
// from the operator's books, which are not had here: it stays 0 and no payment falls due.
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object Stakes {
    private val stakes = LinkedHashMap<String, JSONObject>()

    fun clear() = stakes.clear()

    /** [s] is the path after /wallet/admin. */
    fun route(call: Call, s: List<String>): JSONObject = when {
        s.size == 1 -> JSONObject().put("stakes", JSONArray(stakes.values))
        s.size == 2 && s[1] == "register" && call.method == "POST" -> register(call.body)
        s.size == 3 && s[2] == "cancel" && call.method == "POST" -> {
            val stake = stakes[s[1]] ?: throw HttpError(404, "stake not found")
            if (stake.getString("status") != "active") throw HttpError(409, "stake is not active")
            stake.put("status", "cancelled")
        }
        else -> throw HttpError(404, "no such endpoint")
    }

    private fun register(body: JSONObject): JSONObject {
        val name = body.optString("name").trim()
        val userId = body.optString("user_id").trim()
        val phone = body.optString("phone_number").trim()
        val amount = body.optLong("stake_amount_kobo")
        val years = body.optInt("duration_years")
        if (name.isEmpty() || userId.isEmpty() || phone.isEmpty()) throw HttpError(400, "name, user_id and phone_number are required")
        if (amount <= 0 || years <= 0) throw HttpError(400, "stake amount and duration must be positive")
        val id = "stake-${LocalBackend.newId()}"
        stakes[id] = JSONObject().put("id", id).put("user_id", userId)
            .put("stakeholder", JSONObject().put("name", name).put("phoneNumber", phone))
            .put("principal_kobo", amount).put("duration_years", years).put("annual_profit_kobo", 0L)
            .put("payments_made", 0).put("status", "active").put("next_payment_due_at", JSONObject.NULL)
        return JSONObject().put("ok", true).put("id", id).put("annual_profit_kobo", 0L)
    }
}
