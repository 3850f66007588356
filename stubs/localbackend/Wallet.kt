// Part of the stand-in for the app's own REST backend (not to be had here): the wallet endpoints
// that DraritoBackendClient and the wallet screens call (/wallet/..., /ajo/..., /referral/...):
// transfers and pending sends between users, the transaction list, withdrawals, the wallet PIN,
// blocking and reports, usernames, Ajo savings circles and referrals, kept in memory. Bank
// payouts and payment-provider accounts are not had here: a withdrawal stays pending, no
// dedicated account is issued and an NQR payment is never confirmed.
package localbackend

import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest

/**
 * Route answers wallet, ajo and referral paths and returns null for the rest; it moves balances
 * through LocalBackend.debit and credit and appends to the txns ledger through record. A send
 * moves the money at once and records a transfer_out for the sender and a transfer_in for the
 * receiver. A pending send debits the sender at once; the receiver's respond then credits the
 * receiver on accept, or refunds the sender on decline. A withdrawal debits its amount plus 5,000
 * kobo but records only the amount. AccountId numbers users in first-seen order, starting at 1, so
 * the third user's referral code is R00003.
 */
object Wallet {
    class Txn(val id: Long, val uid: String, val type: String, val amountKobo: Long, var status: String,
              val counterparty: String?, val note: String?, val createdAtMs: Long = System.currentTimeMillis())

    class PendingSend(val id: Long, val from: String, val to: String, val amountKobo: Long, val note: String) {
        var status = "pending"
        val createdAtMs = System.currentTimeMillis()
    }

    class Circle(val id: String, val name: String, val creator: String, val contributionKobo: Long, val intervalDays: Long,
                 val maxMembers: Int, val inviteCode: String) {
        var status = "forming"
        var currentRound = 0
        val members = ArrayList<String>()
        val paidThisRound = ArrayList<String>()
    }

    private val txns = ArrayList<Txn>()
    private val pending = LinkedHashMap<Long, PendingSend>()
    private val pins = HashMap<String, String>()
    private val blocked = HashMap<String, MutableSet<String>>()
    val reports = ArrayList<JSONObject>()
    private val circles = LinkedHashMap<String, Circle>()
    private val accountIds = LinkedHashMap<String, Long>()
    private val referredBy = HashMap<String, String>()
    private val nqr = HashMap<String, Long>()
    private val usernames = HashMap<String, String>()

    fun clear() {
        txns.clear(); pending.clear(); pins.clear(); blocked.clear(); reports.clear(); circles.clear()
        accountIds.clear(); referredBy.clear(); nqr.clear(); usernames.clear()
    }

    private fun accountId(uid: String) = accountIds.getOrPut(uid) { accountIds.size + 1L }

    fun record(uid: String, type: String, amount: Long, status: String, counterparty: String?, note: String?) {
        txns += Txn(LocalBackend.newId(), uid, type, amount, status, counterparty, note)
    }

    /** The ledger as an operator sees it: the transactions of [uid], or every pending withdrawal. */
    fun ledger(uid: String?): List<JSONObject> = txns.filter { if (uid == null) it.type == "withdrawal" && it.status == "pending" else it.uid == uid }
        .sortedByDescending { it.createdAtMs }.map {
            JSONObject().put("id", it.id.toString()).put("reference", it.id.toString()).put("type", it.type).put("amount_kobo", it.amountKobo)
                .put("status", it.status).put("created_at", LocalBackend.iso(it.createdAtMs)).put("account", JSONObject().put("id", it.uid).put("phone", it.uid))
        }

    /** Of the transactions made since [sinceMs] and no longer pending, how many went through and how many did not (a transfer counts once). */
    fun outcomesSince(sinceMs: Long): Pair<Int, Int> = txns.filter { it.createdAtMs >= sinceMs && it.status != "pending" && it.type != "transfer_in" }
        .partition { it.status == "success" }.let { it.first.size to it.second.size }

    /** Totals of what waits: pending withdrawals and pending sends. */
    fun pendingTotals(): JSONObject {
        fun group(amounts: List<Long>) = JSONObject().put("total_kobo", amounts.sum()).put("count", amounts.size)
        return JSONObject().put("pending_withdrawals", group(txns.filter { it.type == "withdrawal" && it.status == "pending" }.map { it.amountKobo }))
            .put("pending_sends", group(pending.values.filter { it.status == "pending" }.map { it.amountKobo }))
    }

    /** An operator's refund of a pending withdrawal: the amount goes back to the wallet. */
    fun refundWithdrawal(reference: String): JSONObject {
        val t = txns.firstOrNull { it.id.toString() == reference && it.type == "withdrawal" } ?: throw HttpError(404, "withdrawal not found")
        if (t.status != "pending") throw HttpError(409, "withdrawal is ${t.status}")
        t.status = "refunded"
        LocalBackend.credit(t.uid, t.amountKobo)
        return JSONObject().put("ok", true).put("balance_kobo", LocalBackend.balance(t.uid))
    }

    private fun hash(pin: String) = MessageDigest.getInstance("SHA-256").digest(pin.toByteArray()).joinToString("") { "%02x".format(it) }

    fun route(call: Call): JSONObject? {
        val s = call.segments
        val uid = call.user
        val b = call.body
        return when {
            s == listOf("wallet", "send") -> {
                val (to, amount) = transfer(b, uid)
                LocalBackend.debit(uid, amount)
                LocalBackend.credit(to, amount)
                record(uid, "transfer_out", amount, "success", to, b.optString("note"))
                record(to, "transfer_in", amount, "success", uid, b.optString("note"))
                JSONObject().put("balance_kobo", LocalBackend.balance(uid))
            }
            s == listOf("wallet", "pending-send") -> {
                val (to, amount) = transfer(b, uid)
                LocalBackend.debit(uid, amount)
                val p = PendingSend(LocalBackend.newId(), uid, to, amount, b.optString("note"))
                pending[p.id] = p
                JSONObject().put("pending_transfer_id", p.id.toString()).put("balance_kobo", LocalBackend.balance(uid))
            }
            s == listOf("wallet", "pending-sends") -> JSONObject().put("pending_sends", JSONArray(pending.values
                .filter { it.status == "pending" && (it.from == uid || it.to == uid) }.map {
                    JSONObject().put("id", it.id).put("amount_kobo", it.amountKobo).put("created_at", LocalBackend.iso(it.createdAtMs))
                        .put("counterparty_firebase_uid", if (it.from == uid) it.to else it.from).put("is_outgoing", it.from == uid)
                }))
            s.size == 4 && s[1] == "pending-send" && s[3] == "respond" -> {
                val p = pending[s[2].toLongOrNull()]?.takeIf { it.to == uid } ?: throw HttpError(404, "pending transfer not found")
                if (p.status != "pending") throw HttpError(409, "transfer is already ${p.status}")
                val accept = b.optBoolean("accept")
                p.status = if (accept) "accepted" else "declined"
                LocalBackend.credit(if (accept) p.to else p.from, p.amountKobo)
                record(p.from, "transfer_out", p.amountKobo, if (accept) "success" else "reversed", p.to, p.note)
                if (accept) record(p.to, "transfer_in", p.amountKobo, "success", p.from, p.note)
                JSONObject().put("status", p.status).put("balance_kobo", LocalBackend.balance(uid))
            }
            s == listOf("wallet", "transactions") -> JSONObject().put("transactions", JSONArray(txns.filter { it.uid == uid }
                .sortedByDescending { it.createdAtMs }.take(call.query["limit"]?.toIntOrNull() ?: 50).map {
                    JSONObject().put("id", it.id).put("type", it.type).put("amount_kobo", it.amountKobo).put("fee_kobo", 0)
                        .put("status", it.status).put("counterparty_firebase_uid", it.counterparty ?: JSONObject.NULL)
                        .put("note", it.note ?: JSONObject.NULL).put("created_at", LocalBackend.iso(it.createdAtMs))
                }))
            s == listOf("wallet", "withdraw") -> {
                val amount = b.optLong("amount_kobo")
                if (amount <= 0) throw HttpError(400, "amount must be positive")
                if (b.optString("account_number").length != 10) throw HttpError(400, "account_number must be 10 digits")
                pins[uid]?.let { if (hash(b.optString("pin")) != it) throw HttpError(403, "incorrect PIN") }
                // The fixed ₦50 fee that the withdrawal form adds is taken with the amount.
                LocalBackend.debit(uid, amount + 5_000)
                record(uid, "withdrawal", amount, "pending", null, b.optString("account_name"))
                JSONObject().put("status", "pending").put("balance_kobo", LocalBackend.balance(uid))
            }
            s == listOf("wallet", "pin", "set") -> {
                val newPin = b.optString("new_pin")
                if (!newPin.matches(Regex("\\d{4,6}"))) throw HttpError(400, "PIN must be 4 to 6 digits")
                pins[uid]?.let { if (hash(b.optString("current_pin")) != it) throw HttpError(403, "current PIN is incorrect") }
                pins[uid] = hash(newPin)
                JSONObject().put("ok", true)
            }
            s == listOf("wallet", "pin", "status") -> JSONObject().put("has_pin", uid in pins).put("is_merchant", false)
            s == listOf("wallet", "pin", "verify") -> {
                val stored = pins[uid] ?: throw HttpError(400, "no PIN set")
                JSONObject().put("valid", hash(b.optString("pin")) == stored)
            }
            s == listOf("wallet", "block") -> {
                blocked.getOrPut(uid) { mutableSetOf() } += b.optString("uid").ifEmpty { throw HttpError(400, "uid is required") }
                JSONObject().put("message", "User blocked")
            }
            s == listOf("wallet", "unblock") -> {
                if (blocked[uid]?.remove(b.optString("uid")) != true) throw HttpError(404, "user is not blocked")
                JSONObject().put("message", "User unblocked")
            }
            s == listOf("wallet", "contacts", "delete") -> JSONObject().put("message", "Conversation deleted")
            s == listOf("wallet", "report") -> {
                if (b.optString("reason").isBlank()) throw HttpError(400, "a reason is required")
                reports += JSONObject().put("by", uid).put("uid", b.optString("uid")).put("reason", b.optString("reason"))
                JSONObject().put("message", "User reported")
            }
            s == listOf("wallet", "psa", "account") -> JSONObject().put("dedicated", false)
            s == listOf("wallet", "nqr", "create") -> {
                val amount = b.optLong("amount_kobo")
                if (amount <= 0) throw HttpError(400, "amount must be positive")
                val ref = "nqr-${LocalBackend.newCode()}"
                nqr[ref] = amount
                JSONObject().put("tx_ref", ref).put("amount_kobo", amount)
            }
            s.size == 4 && s[1] == "nqr" && s[2] == "status" -> {
                val amount = nqr[s[3]] ?: throw HttpError(404, "payment not found")
                JSONObject().put("status", "pending").put("amount_kobo", amount).put("balance_kobo", LocalBackend.balance(uid))
            }
            s == listOf("wallet", "username-available") -> {
                val name = call.query["username"].orEmpty().trim().lowercase()
                JSONObject().put("available", name.matches(Regex("[a-z0-9_.]{3,20}")) && usernames[name].let { it == null || it == uid })
            }
            s == listOf("wallet", "profile") -> {
                val name = b.optString("username").trim().lowercase()
                if (!name.matches(Regex("[a-z0-9_.]{3,20}"))) throw HttpError(400, "username must be 3 to 20 letters, digits, dots or underscores")
                if (b.optString("legal_name").isBlank()) throw HttpError(400, "legal_name is required")
                if (usernames[name].let { it != null && it != uid }) throw HttpError(409, "username_taken")
                usernames.values.remove(uid)
                usernames[name] = uid
                JSONObject().put("ok", true).put("username", name)
            }
            s.firstOrNull() == "ajo" -> ajo(s.drop(1), b, uid)
            s == listOf("referral", "me") -> JSONObject().put("referral_code", referralCode(uid))
                .put("referral_url", "${LocalBackend.baseUrl}/referral/${referralCode(uid)}").put("invited_count", referredBy.values.count { it == uid })
            s == listOf("referral", "apply") -> {
                val code = b.optString("code").trim().uppercase()
                val referrer = accountIds.keys.firstOrNull { referralCode(it) == code } ?: throw HttpError(404, "referral code not found")
                if (referrer == uid) throw HttpError(400, "cannot use your own code")
                if (uid in referredBy) throw HttpError(409, "a referral code was already applied")
                referredBy[uid] = referrer
                JSONObject().put("message", "Referral applied ✓")
            }
            else -> null
        }
    }

    private fun referralCode(uid: String) = "R" + accountId(uid).toString().padStart(5, '0')

    private fun transfer(b: JSONObject, uid: String): Pair<String, Long> {
        val to = b.optString("to_firebase_uid")
        val amount = b.optLong("amount_kobo")
        if (to.isEmpty() || to == uid) throw HttpError(400, "choose someone else to send to")
        if (amount <= 0) throw HttpError(400, "amount must be positive")
        if (uid in blocked[to].orEmpty()) throw HttpError(403, "this user does not accept transfers from you")
        return to to amount
    }

    private fun circleJson(c: Circle) = JSONObject().put("groupId", c.id).put("name", c.name).put("creatorAccountId", accountId(c.creator))
        .put("contributionKobo", c.contributionKobo).put("intervalDays", c.intervalDays).put("maxMembers", c.maxMembers)
        .put("status", c.status).put("currentRound", c.currentRound).put("inviteCode", c.inviteCode)
        .put("members", JSONArray(c.members.mapIndexed { i, m -> JSONObject().put("accountId", accountId(m)).put("position", i + 1).put("name", m).put("status", "active") }))
        .put("paidThisRound", JSONArray(c.paidThisRound.map { accountId(it) }))

    /** Ajo: members pay each round's contribution; when all have paid, the member whose turn it is takes the pot. */
    private fun ajo(s: List<String>, b: JSONObject, uid: String): JSONObject? {
        accountId(uid)
        if (s == listOf("create")) {
            val name = b.optString("name").trim()
            if (name.isEmpty()) throw HttpError(400, "circle name is required")
            val contribution = b.optLong("contributionNaira") * 100
            val max = b.optInt("maxMembers")
            if (contribution <= 0 || max < 2) throw HttpError(400, "a circle needs a contribution and at least 2 members")
            val c = Circle("ajo-${LocalBackend.newId()}", name, uid, contribution, b.optLong("intervalDays", 30), max, LocalBackend.newCode().take(6).uppercase())
            c.members += uid
            circles[c.id] = c
            return circleJson(c)
        }
        if (s == listOf("join")) {
            val c = circles.values.firstOrNull { it.inviteCode == b.optString("code") } ?: throw HttpError(404, "circle not found")
            if (c.status != "forming") throw HttpError(409, "circle has already started")
            if (uid !in c.members && c.members.size >= c.maxMembers) throw HttpError(409, "circle is full")
            if (uid !in c.members) c.members += uid
            return circleJson(c)
        }
        if (s == listOf("mine")) return JSONObject().put("circles", JSONArray(circles.values.filter { uid in it.members }.map(::circleJson)))
        val c = circles[s.firstOrNull()]?.takeIf { uid in it.members } ?: throw HttpError(404, "circle not found")
        return when (s.drop(1)) {
            listOf("start") -> {
                if (uid != c.creator) throw HttpError(403, "only the creator can start the circle")
                if (c.status != "forming") throw HttpError(409, "circle has already started")
                if (c.members.size < 2) throw HttpError(409, "a circle needs at least 2 members")
                c.status = "active"
                c.currentRound = 1
                circleJson(c)
            }
            listOf("leave") -> {
                if (c.status != "forming") throw HttpError(409, "cannot leave a circle that has started")
                if (uid == c.creator) throw HttpError(403, "the creator cannot leave the circle")
                c.members -= uid
                circleJson(c)
            }
            listOf("contribute") -> {
                if (c.status != "active") throw HttpError(409, "circle is ${c.status}")
                if (uid in c.paidThisRound) throw HttpError(409, "already paid this round")
                LocalBackend.debit(uid, c.contributionKobo)
                record(uid, "ajo_contribution", c.contributionKobo, "success", null, c.name)
                c.paidThisRound += uid
                var payout: JSONObject? = null
                if (c.paidThisRound.size == c.members.size) {
                    val receiver = c.members[c.currentRound - 1]
                    val pot = c.contributionKobo * c.members.size
                    LocalBackend.credit(receiver, pot)
                    record(receiver, "ajo_payout", pot, "success", null, c.name)
                    payout = JSONObject().put("accountId", accountId(receiver)).put("potKobo", pot).put("round", c.currentRound)
                    c.paidThisRound.clear()
                    if (c.currentRound == c.members.size) c.status = "completed" else c.currentRound++
                }
                circleJson(c).apply { if (payout != null) put("payout", payout) }
            }
            else -> null
        }
    }
}
