/*
 * Exercises the features of group "g1", where ada is admin: invites, group buys, red packets, the
 * treasury and settings. Most tests first run groupWithBen so that ben is a member, fund wallets
 * with LocalBackend.pay, and then compare both the replies and the resulting balances. Some calls
 * return their results directly, while others are bodies run through call on the IO dispatcher.
 */
package app.api

import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class GroupsApiTest : BackendTest() {
    /** ada's group "g1" (she is its admin) with ben joined through an invite. */
    private fun groupWithBen() = runBlocking {
        // The invite is created with ada's token, and joining with its code makes ben a member.
        val invite: CreateInviteResponse = success(createGroupInvite("g1", ADA))
        joinGroup(invite.code, BEN)
    }

    @Test
    fun inviteIsPreviewedAndJoined() = runBlocking {
        val invite: CreateInviteResponse = success(createGroupInvite("g1", ADA))
        // Before ben joins, the preview counts one member, ada. After the join it counts two.
        assertEquals(1, success<InvitePreview>(call(GroupInviteFetcher(invite.code, BEN, null))).memberCount)
        assertEquals("g1", success<JoinByInviteResponse>(joinGroup(invite.code, BEN)).conversationId)
        assertEquals(2, success<InvitePreview>(call(GroupInviteFetcher(invite.code, BEN, null))).memberCount)
    }

    @Test
    fun groupBuySettlesAtTheReachedTier() = runBlocking {
        groupWithBen()
        LocalBackend.pay("ben", 10_000)
        // The single tier pairs 1 with 7,000 kobo, the price the settlement reports once one
        // participant has joined.
        val buy: CreateGroupBuyResponse = success(createGroupBuy("g1", listOf(1 to 7_000L), ADA, "Rice", "50kg", null, null, 10_000, 1, 24))
        assertEquals(JoinGroupBuyResponse(1, "OPEN"), success<JoinGroupBuyResponse>(joinGroupBuy(buy.buyId, BEN)))
        assertEquals(1, success<GroupBuyInfo>(call(GroupBuyFetcher(buy.buyId, BEN, null))).participantCount)
        assertEquals(JSONObject().put("status", "SETTLED").put("final_price_kobo", 7_000).put("participant_count", 1).toString(),
            success<JSONObject>(settleGroupBuy(buy.buyId, ADA)).toString())
        // ben paid in 10,000 and ends with 3,000, so 7,000 left his wallet. That is the settled
        // price, not the 10,000 also passed at creation, and ada ends holding that 7,000.
        assertEquals(3_000L to 7_000L, LocalBackend.balance("ben") to LocalBackend.balance("ada"))
    }

    @Test
    fun redPacketIsSentFetchedAndClaimed() = runBlocking {
        groupWithBen()
        LocalBackend.pay("ada", 1_000)
        // 1,000 kobo split "equal" into 2 shares gives 500 per share.
        val sent: SendRedPacketResponse = success(sendRedPacket("g1", ADA, 1_000, 2, "equal", "Happy new year", "Ada"))
        val claimed: ApiResult.Claimed = success(HttpHelpers.claimRedPacket(sent.packetId, BEN))
        assertEquals(ApiResult.Claimed(500, 500), claimed)
        val info: RedPacketInfo = success(call(RedPacketFetcher(sent.packetId, ADA, null)))
        assertEquals(500L to 1, info.claimedKobo to info.claimsCount)
        // A second claim by the same user fails with already_claimed.
        assertEquals("already_claimed", (HttpHelpers.claimRedPacket(sent.packetId, BEN) as ErrorResponse).message)
    }

    @Test
    fun treasuryTakesContributionsAndAdminSpends() = runBlocking {
        groupWithBen()
        LocalBackend.pay("ben", 5_000)
        assertEquals(5_000L, success<ApiResult.ContributionAccepted>(HttpHelpers.contributeToTreasury("g1", BEN, 5_000, "dues")).amountKobo)
        // A spend by a non-admin is refused.
        assertEquals("only a group admin can do this", (spendGroupTreasury("g1", BEN, 1_000, "snacks") as ErrorResponse).message)
        success<Any>(spendGroupTreasury("g1", ADA, 2_000, "venue"))
        val treasury: TreasuryInfo = success(call(GroupTreasuryFetcher("g1", ADA, null)))
        // 5,000 contributed minus the 2,000 ada spent leaves 3,000. The refused spend left no
        // entry, so the log holds two transactions in order.
        assertEquals(3_000L, treasury.balanceKobo)
        assertEquals(listOf("contribute", "spend"), treasury.transactions.map { (it as TreasuryTxn).kind })
    }

    @Test
    fun groupGoalShowsInTreasury() = runBlocking {
        // No members or funds are needed, and ada's token alone sets the goal.
        success<Any>(setGroupGoal("g1", ADA, 90_000, "New speakers"))
        val treasury: TreasuryInfo = success(call(GroupTreasuryFetcher("g1", ADA, null)))
        assertEquals(90_000L to "New speakers", treasury.goalKobo to treasury.goalTitle)
    }

    @Test
    fun onlyAdminsChangeSettings() = runBlocking {
        groupWithBen()
        assertEquals(true, success<JSONObject>(HttpHelpers.updateGroupSettings("g1", ADA, 30, true)).getBoolean("announcement_only"))
        // The admin's change returns the updated settings as JSON. ben's attempt gets the same
        // admin-only message as the treasury spend.
        assertEquals("only a group admin can do this", (HttpHelpers.updateGroupSettings("g1", BEN, 0, false) as ErrorResponse).message)
    }
}
