// Part of the stand-in for the app's own REST backend (not to be had here): the admin sheet's
// endpoints (/api/admin/...): totals, a user lookup by phone, account status changes, wallet
// credits and debits, the pending withdrawals and a transaction search. Accounts are the profiles
// of the Firestore stand-in's users collection; balances and the ledger are the wallet
// stand-in's. Only an operator may use them (LocalBackend.operators). Paying a withdrawal out to
// a bank is not had here, so approving or resolving one answers 501.
package localbackend

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONArray
import org.json.JSONObject

object AdminConsole {
    private fun users(): List<DocumentSnapshot> =
        FirebaseFirestore.getInstance().collection("users").get().result.documents.filter { it.getString("status") != "deleted" }

    private fun account(doc: DocumentSnapshot): JSONObject {
        val name = doc.getString("name").orEmpty().trim()
        return JSONObject().put("id", doc.id).put("phone", doc.getString("phone").orEmpty())
            .put("first_name", name.substringBefore(' ')).put("last_name", name.substringAfter(' ', ""))
    }

    private fun pending(): List<JSONObject> = Wallet.ledger(null).map {
        it.put("title", it.getJSONObject("account").optString("phone")).put("subtitle", it.optString("type"))
    }

    fun route(call: Call): JSONObject {
        val s = call.segments.drop(2)
        if (call.user !in LocalBackend.operators) throw HttpError(403, "operators only")
        val b = call.body
        return when {
            s == listOf("overview") -> pending().let { p ->
                JSONObject().put("total_users", users().size).put("pending_count", p.size).put("pending_kobo", p.sumOf { it.optLong("amount_kobo") })
            }
            s == listOf("users", "lookup") ->
                account(users().firstOrNull { it.getString("phone") == b.optString("phone") } ?: throw HttpError(404, "user not found"))
            s.size == 4 && s[0] == "users" && s[2] == "wallet" -> {
                val uid = s[1]
                val amount = b.optLong("amount")
                if (amount <= 0) throw HttpError(400, "amount must be positive")
                if (s[3] == "credit") LocalBackend.credit(uid, amount) else LocalBackend.debit(uid, amount)
                Wallet.record(uid, "admin_" + s[3], amount, "success", call.user, b.optString("note"))
                JSONObject().put("ok", true).put("balance_kobo", LocalBackend.balance(uid))
            }
            s.size == 3 && s[0] == "users" && s[2] in listOf("activate", "suspend", "deactivate", "delete") -> {
                val status = mapOf("activate" to "active", "suspend" to "suspended", "deactivate" to "deactivated", "delete" to "deleted").getValue(s[2])
                FirebaseFirestore.getInstance().collection("users").document(s[1]).update("status", status).result
                JSONObject().put("ok", true).put("status", status)
            }
            s == listOf("transactions", "pending") -> JSONObject().put("transactions", JSONArray(pending()))
            s == listOf("transactions", "search") -> {
                val q = b.optString("query")
                val byPhone = users().firstOrNull { it.getString("phone") == q }?.id
                val found = if (byPhone != null) Wallet.ledger(byPhone)
                    else (users().map { it.id } + LocalBackend.wallets.keys).distinct().flatMap { Wallet.ledger(it) }.filter { it.optString("reference") == q }
                JSONObject().put("transactions", JSONArray(found))
            }
            s.size == 3 && s[0] == "transactions" && s[2] in listOf("reject", "refund") -> Wallet.refundWithdrawal(s[1])
            else -> throw HttpError(501, "not available on this machine")
        }
    }
}
