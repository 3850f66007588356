/*
 * Covers savings goals and SOS alerts. Goals are created with CreateGoal through call, funded from
 * the wallet, withdrawn back into it, and listed through the client's fetchGoals.
 */
package app.api

import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test

class HealthApiTest : BackendTest() {
    /**
     * Returns the new goal's id taken from the success payload.
     */
    private fun createGoal(name: String, targetKobo: Long): Long =
        success(call<Any>(CreateGoal(targetKobo, null, ADA, name)))

    @Test
    fun createdGoalIsListed() {
        val id = createGoal("Surgery fund", 500_000)
        val goals: List<HealthGoal> = success(runBlocking { ApiHelpers.httpClient.fetchGoals(ADA) })
        // A new goal starts with 0 saved and status "active".
        assertEquals(listOf(HealthGoal(id, "Surgery fund", 500_000, 0, null, "active")), goals)
    }

    @Test
    fun contributionMovesWalletIntoGoal() {
        LocalBackend.pay("ada", 100_000)
        val id = createGoal("Glasses", 50_000)
        val saved: Long = success(call(ContributeToGoal(id, ADA, 30_000, null)))
        assertEquals(30_000L, saved)
        // 100,000 paid in, less the 30,000 contribution, leaves 70,000 in the wallet.
        assertEquals(70_000L, LocalBackend.balance("ada"))
    }

    @Test
    fun withdrawalReturnsSavingsToWallet() {
        LocalBackend.pay("ada", 40_000)
        val id = createGoal("Checkup", 40_000)
        call<Any>(ContributeToGoal(id, ADA, 40_000, null))
        assertEquals("withdrawn", success<String>(call(GoalWithdrawRequest(ADA, id, null))))
        assertEquals(40_000L, LocalBackend.balance("ada"))
        // Once withdrawn, a goal rejects any further withdrawal.
        val again = call<Any>(GoalWithdrawRequest(ADA, id, null)) as ApiError
        assertEquals("goal is withdrawn", again.message)
    }

    @Test
    fun sosAlertIsSent() {
        assertEquals(true, success<Boolean>(runBlocking { ApiHelpers.sendSos(ADA, 6.52, 3.37, "chest pain") }))
        // The backend keeps each alert, and single() also checks that exactly one was sent.
        assertEquals("chest pain", localbackend.Health.sosAlerts.single().getString("note"))
    }
}
