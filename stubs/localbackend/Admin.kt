// Part of the stand-in for the app's own REST backend (not to be had here): the operator
// endpoints that the admin screens call (/wallet/admin/...): the FAQ list, the user list, the role
// check and the wallet ledger (summary, pending withdrawals and their refund, a user's wallet, a
// debit), kept in memory. Only an operator may use them, and only a test's own call makes one
// (LocalBackend.operators). Operator actions on servers and payment rails are not had here.
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object Admin {
    /** The operators' FAQs by id; the support categories (SupportRoutes) show the active ones. */
    internal val faqs = LinkedHashMap<String, JSONObject>()

    fun clear() { faqs.clear(); Stakes.clear(); Beneficiaries.clear(); SupportConsole.clear(); Servers.clear() }

    fun route(call: Call): JSONObject? {
        val s = call.segments.drop(2)
        val uid = call.user
        if (s == listOf("whoami")) return JSONObject().put("isAdmin", uid in LocalBackend.operators)
        if (uid !in LocalBackend.operators) throw HttpError(403, "operators only")
        return when {
            s.firstOrNull() == "stakeholders" -> Stakes.route(call, s)
            s.firstOrNull() == "beneficiaries" -> Beneficiaries.route(call, s)
            s.firstOrNull() == "support" -> SupportConsole.route(call, s)
            s == listOf("faqs") && call.method == "POST" -> saveFaq("faq-${LocalBackend.newId()}", call.body)
            s == listOf("faqs") -> JSONObject().put("faqs", JSONArray(faqs.values.sortedBy { it.optInt("sort_order") }))
            s.size == 2 && s[0] == "faqs" && call.method == "DELETE" -> deleteFaq(s[1])
            s.size == 2 && s[0] == "faqs" -> saveFaq(faq(s[1]).getString("id"), call.body)
            s.size == 3 && s[0] == "faqs" && s[2] == "toggle" -> faq(s[1]).put("active", call.body.optBoolean("active"))
            s.size == 3 && s[0] == "faqs" && s[2] == "delete" -> deleteFaq(s[1])
            s == listOf("users") -> {
                val q = call.query["search"].orEmpty().lowercase()
                val docs = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("users").get().result.documents.associateBy { it.id }
                val users = (docs.keys + LocalBackend.wallets.keys).filter { id ->
                    q.isEmpty() || listOf(id, docs[id]?.getString("phone"), docs[id]?.getString("name")).any { it.orEmpty().lowercase().contains(q) }
                }.sorted()
                JSONObject().put("total", users.size).put("users", JSONArray(users.map {
                    JSONObject().put("id", it).put("phone", docs[it]?.getString("phone").orEmpty()).put("balance_kobo", LocalBackend.balance(it))
                        .put("status", docs[it]?.getString("status") ?: "active")
                }))
            }
            s == listOf("financial", "summary") -> Wallet.pendingTotals().put("pending_escrows", Shop.heldEscrows())
            s == listOf("financial", "pending") -> JSONObject().put("transactions", JSONArray(Wallet.ledger(null)))
            s == listOf("financial", "refund-withdrawal") -> Wallet.refundWithdrawal(call.body.optString("reference"))
            s == listOf("financial", "debit") -> {
                val target = call.body.optString("phone")
                val amount = call.body.optLong("amount_kobo")
                if (amount <= 0) throw HttpError(400, "amount must be positive")
                LocalBackend.debit(target, amount)
                Wallet.record(target, "admin_debit", amount, "success", uid, call.body.optString("note"))
                JSONObject().put("ok", true).put("balance_kobo", LocalBackend.balance(target))
            }
            s.size == 3 && s[0] == "financial" && s[1] == "user" -> JSONObject().put("account", JSONObject().put("id", s[2]).put("phone", s[2]))
                .put("balance_kobo", LocalBackend.balance(s[2])).put("transactions", JSONArray(Wallet.ledger(s[2])))
            else -> throw HttpError(501, "not available on this machine")
        }
    }

    private fun faq(id: String) = faqs[id] ?: throw HttpError(404, "faq not found")

    private fun deleteFaq(id: String): JSONObject {
        faqs.remove(id) ?: throw HttpError(404, "faq not found")
        return JSONObject().put("ok", true)
    }

    internal fun saveFaq(id: String, body: JSONObject): JSONObject {
        val question = body.optString("question").trim()
        val answer = body.optString("answer").trim()
        if (question.isEmpty() || answer.isEmpty()) throw HttpError(400, "question and answer are required")
        val faq = JSONObject().put("id", id).put("category", body.optString("category", "general")).put("question", question)
            .put("answer", answer).put("sort_order", body.optInt("sort_order")).put("active", body.optBoolean("active", true))
        faqs[id] = faq
        return faq
    }
}
