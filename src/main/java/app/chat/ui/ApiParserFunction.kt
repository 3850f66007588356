/*
 * Dispatches on the constructor's case index to one of two jobs: setting how navigation pops the
 * back stack, or turning a JSONObject from the API into a response model. Navigation cases 0 to 3
 * and 9 call popUpTo(0) and pass the nested PopUpToBuilder to a new instance built with index 4 to
 * 8 or 10, which marks the pop inclusive. Case 11 pops to the "reels" route instead. Parsing cases
 * read each field by its camelCase key first, then its snake_case key, then a fixed default, so
 * either naming style yields the same model. The result is typed Any, so each caller must cast it
 * to the type its case produces.
 */
package app.chat.ui

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.api.Booking
import app.api.ClaimRedPacketResponse
import app.api.CreateGroupBuyResponse
import app.api.CreateInviteResponse
import app.api.GroupBuyInfo
import app.api.GroupBuyParticipant
import app.api.GroupBuyTier
import app.api.InvitePreview
import app.api.JoinByInviteResponse
import app.api.JoinGroupBuyResponse
import app.api.RedPacketClaimEntry
import app.api.RedPacketInfo
import app.api.SendRedPacketResponse
import app.api.SetGoalResponse
import app.api.SettleGroupBuyResponse
import app.api.TreasuryBalanceResponse
import app.api.TreasuryInfo
import app.api.TreasuryTxn
import app.api.UpdateSettingsResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared function object: [caseIndex] selects a navigation options block
 * or a parser that turns an API response object into its model.
 */
class ApiParserFunction(
    private val caseIndex: Int,
) : Function1<Any, Any> {
    /**
     * Each case casts input to the type it expects, so passing the wrong kind of object for an
     * index throws ClassCastException rather than falling back to a default. Navigation cases
     * return Unit, and parsing cases return the built model. Case 28 returns a Boolean, and any
     * index not listed, including negatives, returns the Long read from saved_kobo, which is 0
     * when the key is absent.
     */
    override fun invoke(input: Any): Any {
        return when (caseIndex) {
            0 -> {
                input as NavOptionsBuilder
                // The nested lambda runs with the PopUpToBuilder as receiver, so this hands that
                // builder to case 4, which only sets inclusive; cases 1, 2, 3 and 9 follow the
                // same pattern with indices 6, 5, 8 and 10.
                input.popUpTo(0) { ApiParserFunction(4).invoke(this) }
                Unit
            }
            1 -> {
                input as NavOptionsBuilder
                input.popUpTo(0) { ApiParserFunction(6).invoke(this) }
                Unit
            }
            2 -> {
                input as NavOptionsBuilder
                input.popUpTo(0) { ApiParserFunction(5).invoke(this) }
                Unit
            }
            3 -> {
                input as NavOptionsBuilder
                input.popUpTo(0) { ApiParserFunction(8).invoke(this) }
                Unit
            }
            // Cases 4 through 8 and 10 are reached from the nested popUpTo blocks above, and all
            // of them make the pop also remove the target destination itself.
            4, 5, 6, 7, 8 -> {
                input as PopUpToBuilder
                input.inclusive = true
                Unit
            }
            9 -> {
                input as NavOptionsBuilder
                input.popUpTo(0) { ApiParserFunction(10).invoke(this) }
                Unit
            }
            10 -> {
                input as PopUpToBuilder
                input.inclusive = true
                Unit
            }
            11 -> {
                input as NavOptionsBuilder
                // No inclusive flag is set here, so the reels entry itself stays on the stack.
                input.popUpTo("reels")
                Unit
            }
            12 -> {
                val json = input as JSONObject
                // The snake_case lookup runs first and becomes the default, and the camelCase key
                // overrides it when present; for {"amount_kobo": 500} the result is 500, and with
                // neither key it is 0.
                val amountKobo = json.optLong("amountKobo", json.optLong("amount_kobo", 0L))
                val isLucky = json.optBoolean("isLucky", json.optBoolean("is_lucky", false))
                val remainingClaims = json.optInt("remainingClaims", json.optInt("remaining_claims", 0))
                val totalKobo = json.optLong("totalKobo", json.optLong("total_kobo", 0L))
                val claimedKobo = json.optLong("claimedKobo", json.optLong("claimed_kobo", 0L))
                // A claim response without a status is treated as claimed.
                val status = json.optString("status", "claimed")
                ClaimRedPacketResponse(amountKobo, isLucky, remainingClaims, totalKobo, claimedKobo, status)
            }
            13 -> {
                val json = input as JSONObject
                val balanceKobo = json.optLong("balanceKobo", json.optLong("balance_kobo", 0L))
                TreasuryBalanceResponse(balanceKobo)
            }
            14 -> {
                val json = input as JSONObject
                // Both ids fall back to empty strings when neither spelling of the key is present.
                val buyId = json.optString("buyId", json.optString("buy_id", ""))
                val messageId = json.optString("messageId", json.optString("message_id", ""))
                CreateGroupBuyResponse(buyId, messageId)
            }
            15 -> {
                val json = input as JSONObject
                val code = json.optString("code", "")
                val deepUrl = json.optString("deepUrl", json.optString("deep_url", ""))
                CreateInviteResponse(code, deepUrl)
            }
            16 -> {
                val json = input as JSONObject
                // A missing tiers array becomes an empty one, so the loop runs zero times;
                // getJSONObject still throws if an element is not an object.
                val tierArray = json.optJSONArray("tiers") ?: JSONArray()
                val tiers = ArrayList<GroupBuyTier>()
                for (i in 0 until tierArray.length()) {
                    val item = tierArray.getJSONObject(i)
                    val count = item.optInt("count", 0)
                    val priceKobo = item.optLong("priceKobo", item.optLong("price_kobo", 0L))
                    tiers.add(GroupBuyTier(count, priceKobo))
                }
                val participantArray = json.optJSONArray("participants") ?: JSONArray()
                val participants = ArrayList<GroupBuyParticipant>()
                for (i in 0 until participantArray.length()) {
                    val item = participantArray.getJSONObject(i)
                    val name = item.optString("name", "")
                    val joinedAtMs = item.optLong("joinedAtMs", item.optLong("joined_at_ms", 0L))
                    participants.add(GroupBuyParticipant(name, joinedAtMs))
                }
                // An absent status is treated as OPEN.
                val status = json.optString("status", "OPEN")
                val title = json.optString("title", "")
                val basePriceKobo = json.optLong("basePriceKobo", json.optLong("base_price_kobo", 0L))
                val minCount = json.optInt("minCount", json.optInt("min_count", 0))
                val deadlineMs = json.optLong("deadlineMs", json.optLong("deadline_ms", 0L))
                // When neither count key is present, the size of the parsed participant list is
                // used, so three entries in participants and no count give 3.
                val participantCount = json.optInt(
                    "participantCount",
                    json.optInt("participant_count", participants.size),
                )
                val finalPriceKobo = json.optLong("finalPriceKobo", json.optLong("final_price_kobo", 0L))
                GroupBuyInfo(
                    status,
                    title,
                    basePriceKobo,
                    minCount,
                    tiers,
                    deadlineMs,
                    participantCount,
                    participants,
                    finalPriceKobo,
                )
            }
            17 -> {
                val json = input as JSONObject
                val claimArray = json.optJSONArray("claims") ?: JSONArray()
                val claims = ArrayList<RedPacketClaimEntry>()
                for (i in 0 until claimArray.length()) {
                    val item = claimArray.getJSONObject(i)
                    val uid = item.optString("uid", "")
                    val name = item.optString("name", "")
                    val amountKobo = item.optLong("amountKobo", item.optLong("amount_kobo", 0L))
                    val isLucky = item.optBoolean("isLucky", item.optBoolean("is_lucky", false))
                    val claimedAtMs = item.optLong("claimedAtMs", item.optLong("claimed_at_ms", 0L))
                    claims.add(RedPacketClaimEntry(uid, name, amountKobo, isLucky, claimedAtMs))
                }
                // Unlike the group buy parsing, the default red packet status here is lowercase
                // open.
                val status = json.optString("status", "open")
                val totalKobo = json.optLong("totalKobo", json.optLong("total_kobo", 0L))
                val claimedKobo = json.optLong("claimedKobo", json.optLong("claimed_kobo", 0L))
                val maxClaims = json.optInt("maxClaims", json.optInt("max_claims", 0))
                // As with participants above, a missing count falls back to the number of claim
                // entries actually parsed.
                val claimsCount = json.optInt("claimsCount", json.optInt("claims_count", claims.size))
                val expiresAtMs = json.optLong("expiresAtMs", json.optLong("expires_at_ms", 0L))
                val greeting = json.optString("greeting", "")
                val senderName = json.optString("senderName", json.optString("sender_name", ""))
                RedPacketInfo(
                    status,
                    totalKobo,
                    claimedKobo,
                    maxClaims,
                    claimsCount,
                    expiresAtMs,
                    greeting,
                    senderName,
                    claims,
                )
            }
            18 -> {
                val json = input as JSONObject
                val txnArray = json.optJSONArray("txns") ?: JSONArray()
                val txns = ArrayList<TreasuryTxn>()
                for (i in 0 until txnArray.length()) {
                    val item = txnArray.getJSONObject(i)
                    // A transaction without a name or kind gets Member and contribute.
                    val name = item.optString("name", "Member")
                    val amountKobo = item.optLong("amountKobo", item.optLong("amount_kobo", 0L))
                    val kind = item.optString("kind", "contribute")
                    // isNull is true both for an absent key and for an explicit JSON null, so
                    // either case yields a Kotlin null and never a string.
                    val note: String? = if (item.isNull("note")) null else item.optString("note", null)
                    val createdAtMs = item.optLong("createdAtMs", item.optLong("created_at_ms", 0L))
                    txns.add(TreasuryTxn(name, amountKobo, kind, note, createdAtMs))
                }
                val balanceKobo = json.optLong("balanceKobo", json.optLong("balance_kobo", 0L))
                val goalKobo = json.optLong("goalKobo", json.optLong("goal_kobo", 0L))
                val goalTitle = json.optString("goalTitle", json.optString("goal_title", ""))
                val isAdmin = json.optBoolean("isAdmin", json.optBoolean("is_admin", false))
                TreasuryInfo(balanceKobo, goalKobo, goalTitle, isAdmin, txns)
            }
            19 -> {
                val json = input as JSONObject
                val conversationId = json.optString("conversationId", json.optString("conversation_id", ""))
                JoinByInviteResponse(conversationId)
            }
            20 -> {
                val json = input as JSONObject
                val participantCount = json.optInt("participantCount", json.optInt("participant_count", 0))
                val status = json.optString("status", "OPEN")
                JoinGroupBuyResponse(participantCount, status)
            }
            21 -> {
                val json = input as JSONObject
                // A preview without a name falls back to Group, and one without an emoji falls
                // back to a fixed default character.
                val name = json.optString("name", "Group")
                val emoji = json.optString("emoji", "\uD83D\uDC65")
                val description = json.optString("description", "")
                val photoUrl = json.optString("photoUrl", json.optString("photo_url", ""))
                val memberCount = json.optInt("memberCount", json.optInt("member_count", 0))
                InvitePreview(name, emoji, description, photoUrl, memberCount)
            }
            22 -> {
                val json = input as JSONObject
                val packetId = json.optString("packetId", json.optString("packet_id", ""))
                val messageId = json.optString("messageId", json.optString("message_id", ""))
                SendRedPacketResponse(packetId, messageId)
            }
            23 -> {
                // A missing ok flag counts as success.
                val ok = (input as JSONObject).optBoolean("ok", true)
                SetGoalResponse(ok)
            }
            24 -> {
                val json = input as JSONObject
                val status = json.optString("status", "SETTLED")
                val finalPriceKobo = json.optLong("finalPriceKobo", json.optLong("final_price_kobo", 0L))
                val participantCount = json.optInt("participantCount", json.optInt("participant_count", 0))
                SettleGroupBuyResponse(status, finalPriceKobo, participantCount)
            }
            // Parses the same single balance field as case 13.
            25 -> {
                val json = input as JSONObject
                val balanceKobo = json.optLong("balanceKobo", json.optLong("balance_kobo", 0L))
                TreasuryBalanceResponse(balanceKobo)
            }
            26 -> {
                val ok = (input as JSONObject).optBoolean("ok", true)
                UpdateSettingsResponse(ok)
            }
            27 -> {
                val json = input as JSONObject
                // Booking fields are read only by their snake_case keys, with no camelCase
                // fallback; absent numbers become 0 and an absent doctor_uid becomes an empty
                // string, while escrow_held defaults to true.
                val bookingId = json.optLong("booking_id")
                val doctorUid = json.optString("doctor_uid")
                val feeKobo = json.optLong("fee_kobo")
                val balanceKobo = json.optLong("balance_kobo")
                val escrowHeld = json.optBoolean("escrow_held", true)
                Booking(bookingId, doctorUid, feeKobo, balanceKobo, escrowHeld)
            }
            // True only when status is exactly cancelled; any other value or a missing key gives
            // false.
            28 -> (input as JSONObject).optString("status") == "cancelled"
            else -> (input as JSONObject).optLong("saved_kobo")
        }
    }
}
