// Part of the stand-in for the app's own REST backend (not to be had here): the group endpoints
// (/groups/...): invite links, group buys, red packets, the group treasury and group settings,
// kept in memory. The groups themselves live in Firestore; a group that the backend has not seen
// yet starts with its first caller as its admin. Saved settings and members who join by invite
// are written to the group's document, as the app's backend does.
package localbackend

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.json.JSONArray
import org.json.JSONObject
import kotlin.random.Random

object Groups {
    private const val HOUR_MS = 3_600_000L

    class Txn(val name: String, val amountKobo: Long, val kind: String, val note: String?, val createdAtMs: Long)

    class Group(val id: String, owner: String) {
        val admins = mutableSetOf(owner)
        val members = mutableSetOf(owner)
        var slowModeSeconds = 0
        var announcementOnly = false
        var treasuryKobo = 0L
        var goalKobo = 0L
        var goalTitle = ""
        val txns = ArrayList<Txn>()
    }

    class Invite(val code: String, val groupId: String, val maxUses: Int, val expiresAtMs: Long) {
        var uses = 0
    }

    class GroupBuy(val id: String, val groupId: String, val creator: String, val title: String, val basePriceKobo: Long,
                   val minCount: Int, val tiers: List<Pair<Int, Long>>, val deadlineMs: Long) {
        var status = "OPEN"
        val participants = LinkedHashMap<String, Long>()
        var finalPriceKobo = 0L
    }

    class Claim(val uid: String, val amountKobo: Long, val claimedAtMs: Long) { var isLucky = false }

    class RedPacket(val id: String, val sender: String, val totalKobo: Long, val maxClaims: Int, val splitType: String,
                    val greeting: String, val senderName: String, val expiresAtMs: Long) {
        val claims = ArrayList<Claim>()
        val claimedKobo get() = claims.sumOf { it.amountKobo }
        val status get() = if (claims.size >= maxClaims) "finished" else if (System.currentTimeMillis() > expiresAtMs) "expired" else "open"
    }

    private val groups = HashMap<String, Group>()
    private val invites = HashMap<String, Invite>()
    private val buys = LinkedHashMap<String, GroupBuy>()
    private val packets = LinkedHashMap<String, RedPacket>()

    fun clear() { groups.clear(); invites.clear(); buys.clear(); packets.clear() }

    fun route(call: Call): JSONObject? {
        val s = call.segments.drop(1)
        val uid = call.user
        return when {
            s.size == 2 && s[0] == "invite" -> invitePreview(invite(s[1]))
            s.size == 3 && s[0] == "invite" && s[2] == "join" -> join(invite(s[1]), uid)
            s.size == 2 && s[0] == "groupbuy" -> buyJson(buy(s[1]))
            s.size == 3 && s[0] == "groupbuy" && s[2] == "join" -> joinBuy(buy(s[1]), uid)
            s.size == 3 && s[0] == "groupbuy" && s[2] == "settle" -> settle(buy(s[1]), uid)
            s.size == 2 && s[0] == "redpacket" -> packetJson(packet(s[1]))
            s.size == 3 && s[0] == "redpacket" && s[2] == "claim" -> claim(packet(s[1]), uid)
            s.size < 2 -> null
            else -> groupRoute(group(s[0], uid), s.drop(1), call.body, uid)
        }
    }

    /** The group's document in the Firestore stand-in, which the app reads. */
    private fun conversation(id: String) = FirebaseFirestore.getInstance().collection("conversations").document(id)

    private fun group(id: String, uid: String): Group = groups.getOrPut(id) { Group(id, uid) }

    private fun requireMember(g: Group, uid: String) { if (uid !in g.members) throw HttpError(403, "not a member of this group") }

    private fun requireAdmin(g: Group, uid: String) { if (uid !in g.admins) throw HttpError(403, "only a group admin can do this") }

    private fun groupRoute(g: Group, s: List<String>, body: JSONObject, uid: String): JSONObject? = when (s) {
        listOf("invite") -> {
            requireAdmin(g, uid)
            val hours = body.optLong("expires_in_hours", 168)
            val inv = Invite(LocalBackend.newCode(), g.id, body.optInt("max_uses", 0), System.currentTimeMillis() + hours * HOUR_MS)
            invites[inv.code] = inv
            JSONObject().put("code", inv.code).put("deep_url", "${LocalBackend.baseUrl}/groups/invite/${inv.code}")
        }
        listOf("commerce", "groupbuy") -> createBuy(g, body, uid)
        listOf("redpacket", "send") -> sendPacket(g, body, uid)
        listOf("treasury") -> {
            requireMember(g, uid)
            JSONObject().put("balance_kobo", g.treasuryKobo).put("goal_kobo", g.goalKobo).put("goal_title", g.goalTitle)
                .put("is_admin", uid in g.admins).put("txns", JSONArray(g.txns.map {
                    JSONObject().put("name", it.name).put("amount_kobo", it.amountKobo).put("kind", it.kind)
                        .put("note", it.note ?: JSONObject.NULL).put("created_at_ms", it.createdAtMs)
                }))
        }
        listOf("treasury", "contribute") -> {
            requireMember(g, uid)
            val amount = body.optLong("amount_kobo")
            if (amount <= 0) throw HttpError(400, "amount must be positive")
            LocalBackend.debit(uid, amount)
            g.treasuryKobo += amount
            g.txns += Txn(uid, amount, "contribute", body.optString("note").ifBlank { null }, System.currentTimeMillis())
            JSONObject().put("txnId", "txn-${LocalBackend.newId()}").put("amountKobo", amount).put("balance_kobo", g.treasuryKobo)
        }
        listOf("treasury", "spend") -> {
            requireAdmin(g, uid)
            val amount = body.optLong("amount_kobo")
            val reason = body.optString("reason").trim()
            if (amount <= 0) throw HttpError(400, "amount must be positive")
            if (reason.isEmpty()) throw HttpError(400, "a reason is required")
            if (amount > g.treasuryKobo) throw HttpError(400, "insufficient treasury balance")
            g.treasuryKobo -= amount
            LocalBackend.credit(uid, amount)
            g.txns += Txn(uid, amount, "spend", reason, System.currentTimeMillis())
            JSONObject().put("balance_kobo", g.treasuryKobo)
        }
        listOf("treasury", "goal") -> {
            requireAdmin(g, uid)
            val goal = body.optLong("goal_kobo")
            if (goal <= 0) throw HttpError(400, "goal must be positive")
            g.goalKobo = goal
            g.goalTitle = body.optString("title")
            JSONObject().put("ok", true)
        }
        listOf("settings") -> {
            requireAdmin(g, uid)
            val slow = body.optInt("slow_mode_seconds")
            if (slow < 0) throw HttpError(400, "slow mode cannot be negative")
            g.slowModeSeconds = slow
            g.announcementOnly = body.optBoolean("announcement_only")
            conversation(g.id).set(mapOf("groupSettings" to mapOf("slowModeSeconds" to slow, "announcementOnly" to g.announcementOnly)), SetOptions.merge())
            JSONObject().put("ok", true).put("slow_mode_seconds", slow).put("announcement_only", g.announcementOnly)
        }
        else -> null
    }

    private fun invite(code: String): Invite {
        val inv = invites[code] ?: throw HttpError(404, "invite not found")
        if (System.currentTimeMillis() > inv.expiresAtMs) throw HttpError(410, "invite expired")
        if (inv.maxUses > 0 && inv.uses >= inv.maxUses) throw HttpError(410, "invite used up")
        return inv
    }

    private fun invitePreview(inv: Invite): JSONObject =
        JSONObject().put("member_count", groups.getValue(inv.groupId).members.size)

    private fun join(inv: Invite, uid: String): JSONObject {
        val g = groups.getValue(inv.groupId)
        if (g.members.add(uid)) inv.uses++
        conversation(g.id).update("participantIds", FieldValue.arrayUnion(uid))
        return JSONObject().put("conversation_id", g.id)
    }

    private fun createBuy(g: Group, body: JSONObject, uid: String): JSONObject {
        requireMember(g, uid)
        val title = body.optString("title").trim()
        if (title.isEmpty()) throw HttpError(400, "title is required")
        val base = body.optLong("base_price_kobo")
        if (base <= 0) throw HttpError(400, "base price must be positive")
        val arr = body.optJSONArray("tiers") ?: JSONArray()
        val tiers = (0 until arr.length()).map { arr.getJSONObject(it).let { t -> t.optInt("count") to t.optLong("price_kobo") } }
        val buy = GroupBuy("gb-${LocalBackend.newId()}", g.id, uid, title, base, body.optInt("min_count", 1),
            tiers.sortedBy { it.first }, System.currentTimeMillis() + body.optLong("deadline_hours", 24) * HOUR_MS)
        buys[buy.id] = buy
        return JSONObject().put("buy_id", buy.id).put("message_id", "msg-${LocalBackend.newId()}")
    }

    private fun buy(id: String) = buys[id] ?: throw HttpError(404, "group buy not found")

    /** The price that the participants reached: the best tier whose count they meet, else the base price. */
    private fun price(b: GroupBuy): Long =
        b.tiers.filter { b.participants.size >= it.first }.minOfOrNull { it.second }?.coerceAtMost(b.basePriceKobo) ?: b.basePriceKobo

    private fun buyJson(b: GroupBuy) = JSONObject().put("status", b.status).put("title", b.title).put("base_price_kobo", b.basePriceKobo)
        .put("min_count", b.minCount).put("deadline_ms", b.deadlineMs).put("participant_count", b.participants.size)
        .put("final_price_kobo", if (b.status == "SETTLED") b.finalPriceKobo else price(b))
        .put("tiers", JSONArray(b.tiers.map { JSONObject().put("count", it.first).put("price_kobo", it.second) }))
        .put("participants", JSONArray(b.participants.map { JSONObject().put("name", participantName(it.key)).put("joined_at_ms", it.value) }))

    /** A participant is listed by the name on its profile, as the app finds its user among them by name. */
    private fun participantName(uid: String) =
        FirebaseFirestore.getInstance().collection("users").document(uid).get().result.getString("name") ?: uid

    /** Joining holds the base price from the wallet until the buy settles. */
    private fun joinBuy(b: GroupBuy, uid: String): JSONObject {
        requireMember(groups.getValue(b.groupId), uid)
        if (b.status != "OPEN") throw HttpError(409, "group buy is ${b.status}")
        if (System.currentTimeMillis() > b.deadlineMs) throw HttpError(410, "group buy has closed")
        if (uid in b.participants) throw HttpError(409, "already joined")
        LocalBackend.debit(uid, b.basePriceKobo)
        b.participants[uid] = System.currentTimeMillis()
        return JSONObject().put("participant_count", b.participants.size).put("status", b.status)
    }

    /** The creator settles: each participant pays the reached price, or all are refunded below the minimum. */
    private fun settle(b: GroupBuy, uid: String): JSONObject {
        if (uid != b.creator) throw HttpError(403, "only the creator can settle")
        if (b.status != "OPEN") throw HttpError(409, "group buy is ${b.status}")
        if (b.participants.size < b.minCount) {
            b.participants.keys.forEach { LocalBackend.credit(it, b.basePriceKobo) }
            b.status = "CANCELLED"
        } else {
            b.finalPriceKobo = price(b)
            b.participants.keys.forEach { LocalBackend.credit(it, b.basePriceKobo - b.finalPriceKobo) }
            LocalBackend.credit(b.creator, b.finalPriceKobo * b.participants.size)
            b.status = "SETTLED"
        }
        return JSONObject().put("status", b.status).put("final_price_kobo", b.finalPriceKobo).put("participant_count", b.participants.size)
    }

    private fun sendPacket(g: Group, body: JSONObject, uid: String): JSONObject {
        requireMember(g, uid)
        val total = body.optLong("total_kobo")
        val count = body.optInt("max_claims")
        if (total <= 0 || count <= 0) throw HttpError(400, "amount and number of shares must be positive")
        if (total < count) throw HttpError(400, "each share needs at least 1 kobo")
        LocalBackend.debit(uid, total)
        val p = RedPacket("rp-${LocalBackend.newId()}", uid, total, count, body.optString("split_type", "equal"),
            body.optString("greeting"), body.optString("sender_name"), System.currentTimeMillis() + 24 * HOUR_MS)
        packets[p.id] = p
        return JSONObject().put("packet_id", p.id).put("message_id", "msg-${LocalBackend.newId()}")
    }

    private fun packet(id: String) = packets[id] ?: throw HttpError(404, "red packet not found")

    private fun packetJson(p: RedPacket) = JSONObject().put("status", p.status).put("total_kobo", p.totalKobo)
        .put("claimed_kobo", p.claimedKobo).put("max_claims", p.maxClaims).put("claims_count", p.claims.size)
        .put("expires_at_ms", p.expiresAtMs).put("greeting", p.greeting).put("sender_name", p.senderName)
        .put("claims", JSONArray(p.claims.map {
            JSONObject().put("uid", it.uid).put("name", it.uid).put("amount_kobo", it.amountKobo).put("is_lucky", it.isLucky).put("claimed_at_ms", it.claimedAtMs)
        }))

    /** Equal packets split evenly (the last share takes the rest); random ones draw up to twice the mean left. */
    private fun claim(p: RedPacket, uid: String): JSONObject {
        if (p.claims.any { it.uid == uid }) throw HttpError(409, "already_claimed")
        if (p.status != "open") throw HttpError(410, "red packet is ${p.status}")
        val left = p.totalKobo - p.claimedKobo
        val sharesLeft = p.maxClaims - p.claims.size
        val amount = when {
            sharesLeft == 1 -> left
            p.splitType == "equal" -> left / sharesLeft
            else -> Random.nextLong(1, (2 * left / sharesLeft).coerceIn(1, left - (sharesLeft - 1)) + 1)
        }
        p.claims += Claim(uid, amount, System.currentTimeMillis())
        if (p.status == "finished" && p.splitType != "equal") p.claims.maxByOrNull { it.amountKobo }?.isLucky = true
        LocalBackend.credit(uid, amount)
        return JSONObject().put("amount_kobo", amount).put("balance_after_kobo", LocalBackend.balance(uid))
            .put("is_lucky", p.claims.last().isLucky).put("remaining_claims", p.maxClaims - p.claims.size)
            .put("total_kobo", p.totalKobo).put("claimed_kobo", p.claimedKobo).put("status", "claimed")
    }
}
