// Part of the stand-in for the app's own REST backend (not to be had here): the operator's
// transaction-beneficiary endpoints (/wallet/admin/beneficiaries/...): add a user for a number of
// days, list, remove, kept in memory; at most 20 are active. Admin.route lets only operators reach
// them. The per-transfer share is paid by the real ledger, which is not had here: it stays 0.
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object Beneficiaries {
    private const val DAY_MS = 86_400_000L
    private val beneficiaries = LinkedHashMap<String, JSONObject>()

    fun clear() = beneficiaries.clear()

    /** [s] is the path after /wallet/admin. */
    fun route(call: Call, s: List<String>): JSONObject = when {
        s.size == 1 -> JSONObject().put("beneficiaries", JSONArray(beneficiaries.values))
        s.size == 2 && s[1] == "add" && call.method == "POST" -> {
            val userId = call.body.optString("user_id").trim()
            val days = call.body.optInt("duration_days")
            if (userId.isEmpty() || days <= 0) throw HttpError(400, "user_id and a positive duration_days are required")
            if (beneficiaries[userId]?.getString("status") == "active") throw HttpError(409, "already a beneficiary")
            if (beneficiaries.values.count { it.getString("status") == "active" } >= 20) throw HttpError(409, "20 beneficiaries are already active")
            val b = JSONObject().put("id", userId).put("phone", userId).put("share_kobo", 0L)
                .put("benefit_ends_at", LocalBackend.iso(System.currentTimeMillis() + days * DAY_MS)).put("status", "active").put("is_locked", true)
            beneficiaries[userId] = b
            b
        }
        s.size == 3 && s[2] == "remove" && call.method == "POST" -> {
            beneficiaries.remove(s[1]) ?: throw HttpError(404, "beneficiary not found")
            JSONObject().put("ok", true)
        }
        else -> throw HttpError(404, "no such endpoint")
    }
}
