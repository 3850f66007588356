// Part of the stand-in for the app's own REST backend (not to be had here): the operators' support
// console (/wallet/admin/support/...): the system snapshot, a client's account, wallet, KYC,
// device, OTP and compliance records with the recent ledger, the console's actions on them and
// the audit trail of every action. Accounts are the Firestore stand-in's users, balances and the
// ledger the wallet stand-in's; the KYC tier, device binding and OTP hold are kept here.
package localbackend

import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONArray
import org.json.JSONObject

/**
 * Route answers the operator paths it knows and returns null for the rest. Client builds a record
 * from the user's document in the users collection, the wallet balance and the newest 20 entries
 * of Wallet.ledger, and adds the tier (1 when unset), device binding and OTP hold kept in this
 * object. Act loads that record first, so an unknown uid gets 404 before anything changes. It then
 * needs a non-blank reason, applies the action and appends an audit entry with the acting user's
 * phone. The audit list is served newest first, 100 entries unless limit is given.
 */
object SupportConsole {
    private val audit = ArrayList<JSONObject>()
    private val tiers = HashMap<String, Int>()
    private val unbound = HashSet<String>()
    private val otpHeld = HashSet<String>()

    fun clear() { audit.clear(); tiers.clear(); unbound.clear(); otpHeld.clear() }

    private fun users() = FirebaseFirestore.getInstance().collection("users")

    fun route(call: Call, s: List<String>): JSONObject? = when {
        s == listOf("support", "system") -> {
            val started = System.nanoTime()
            val docs = users().get().result.documents
            JSONObject().put("db_latency_ms", (System.nanoTime() - started) / 1_000_000)
                .put("counts", JSONObject().put("users", docs.size).put("wallets", LocalBackend.wallets.size).put("audit_entries", audit.size))
                .put("risk", JSONObject().put("frozen_accounts", docs.count { it.getString("status") == "frozen" }).put("otp_held", otpHeld.size))
                .put("note", "In-memory store of this machine")
        }
        s == listOf("support", "audit") -> JSONObject().put("entries", JSONArray(audit.asReversed().take(call.query["limit"]?.toIntOrNull() ?: 100)))
        s.size == 3 && s[1] == "users" -> client(s[2])
        s.size == 4 && s[1] == "users" && call.method == "POST" -> act(call, s[2], s[3])
        else -> null
    }

    private fun client(uid: String): JSONObject {
        val doc = users().document(uid).get().result
        if (!doc.exists() && uid !in LocalBackend.wallets) throw HttpError(404, "user not found")
        val phone = doc.getString("phone").orEmpty()
        val ledger = Wallet.ledger(uid).take(20).map {
            JSONObject().put("type", it.getString("type")).put("amount_kobo", it.getLong("amount_kobo"))
                .put("at", java.time.Instant.parse(it.getString("created_at")).toEpochMilli())
        }
        return JSONObject().put("status", doc.getString("status") ?: "active")
            .put("account", JSONObject().put("id", uid).put("name", doc.getString("name").orEmpty()).put("phone", phone))
            .put("wallet", JSONObject().put("balance_kobo", LocalBackend.balance(uid)))
            .put("kyc", JSONObject().put("tier", tiers[uid] ?: 1))
            .put("device", JSONObject().put("bound", uid !in unbound))
            .put("otp", JSONObject().put("held", uid in otpHeld).put("pending_code", AuthRoutes.codes.containsKey(phone)))
            .put("compliance", JSONObject().put("audited_actions", audit.count { it.optString("target") == uid }))
            .put("transactions", JSONArray(ledger))
    }

    private fun act(call: Call, uid: String, action: String): JSONObject {
        val doc = client(uid)
        val reason = call.body.optString("reason").trim()
        if (reason.isEmpty()) throw HttpError(400, "A reason is required")
        val result = when (action) {
            "otp_unblock" -> { otpHeld -= uid; AuthRoutes.codes.remove(doc.getJSONObject("account").getString("phone")); "OTP sends unblocked" }
            "device_kick" -> { unbound += uid; "Device binding removed" }
            "freeze", "unfreeze" -> {
                users().document(uid).update("status", if (action == "freeze") "frozen" else "active").result
                if (action == "freeze") "Account frozen" else "Account unfrozen"
            }
            "kyc_verify" -> {
                val tier = call.body.optString("tier").trim().toIntOrNull()?.takeIf { it in 1..3 } ?: throw HttpError(400, "Tier must be 1, 2 or 3")
                tiers[uid] = tier
                "KYC verified at tier $tier"
            }
            "kyc_reset" -> { tiers[uid] = 1; "KYC reset to tier 1" }
            else -> throw HttpError(400, "unknown action: $action")
        }
        audit += JSONObject().put("id", "audit-${LocalBackend.newId()}").put("at", System.currentTimeMillis())
            .put("admin_phone", users().document(call.user).get().result.getString("phone").orEmpty())
            .put("action", action).put("target", uid).put("target_phone", doc.getJSONObject("account").getString("phone"))
            .put("reason", reason).put("result", result)
        return JSONObject().put("ok", true).put("result", result)
    }
}
