/*
 * Drives ChatViewModel's savings-goal actions against LocalBackend with a registered token, then
 * reads goals back through FetchGoals. Amounts go in as naira and come back as kobo: a 5_000
 * target becomes 500_000, and 300 saved becomes 30_000. createGoal and withdrawGoal report
 * asynchronously, so each step waits for the toast to change from the previous one.
 * SaveGoalRoutine runs inline inside runBlocking.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult2
import app.api.FetchGoals
import app.api.HealthGoal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import localbackend.LocalBackend
import localbackend.Tokens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelGoalsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Idles the main looper up to 200 times with 10 ms sleeps until the toast differs from
     * previous; two identical toasts in a row can't be told apart, so each call passes the last
     * expected message.
     */
    private fun awaitToast(vm: ChatViewModel, previous: String?) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.toastMessage.value != previous) return
            Thread.sleep(10)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun goals(token: String): List<HealthGoal> = runBlocking {
        (withContext(Dispatchers.IO, FetchGoals(token, null) as suspend CoroutineScope.() -> Any?) as ApiResult2.Success<List<HealthGoal>>).data
    }

    @Test
    fun goalIsCreatedFundedWithdrawnAndAnEmptyNameRefused() {
        LocalBackend.start()
        val uid = "goals-${System.nanoTime()}"
        val token = "token-$uid"
        // The token maps to the uid in LocalBackend, and the 100_000 kobo credit is the wallet the
        // goal saves from.
        Tokens.register(token, uid)
        LocalBackend.credit(uid, 100_000)
        val vm = ChatViewModel(app)

        // A blank name is refused with the backend's "goal name is required" message.
        vm.createGoal(token, " ", 100)
        awaitToast(vm, null)
        assertEquals("goal name is required", vm.toastMessage.value)

        vm.createGoal(token, "Surgery fund", 5_000)
        awaitToast(vm, "goal name is required")
        assertEquals("\uD83C\uDFAF Goal created — start saving!", vm.toastMessage.value)
        val goal = goals(token).single()
        assertEquals(500_000L, goal.targetKobo)

        runBlocking { SaveGoalRoutine(token, vm, goal.goalId, 300).run() }
        assertEquals("\uD83D\uDC9A ₦300 saved toward your goal", vm.toastMessage.value)
        assertEquals(30_000L, goals(token).single().savedKobo)

        vm.withdrawGoal(token, goal.goalId)
        awaitToast(vm, "\uD83D\uDC9A ₦300 saved toward your goal")
        assertEquals("Money returned to your wallet \uD83D\uDCB0", vm.toastMessage.value)
        // After withdrawal the wallet is back at the 100_000 credited at the start.
        assertEquals(100_000L, LocalBackend.balance(uid))
        // A second withdrawal of the same goal is refused because it is already withdrawn.
        vm.withdrawGoal(token, goal.goalId)
        awaitToast(vm, "Money returned to your wallet \uD83D\uDCB0")
        assertEquals("goal is withdrawn", vm.toastMessage.value)
    }
}
