/*
 * Drives a group's treasury and the health subscription through ChatViewModel against the local
 * backend, checking toasts, view-model state and backend balances. signUp starts the backend,
 * makes a Firebase user, opens its backend session and credits the wallet. The run helper then
 * launches one action with the session token and waits on the main looper for its toast or error.
 * Amounts given to the actions are in naira, while the backend and treasuryInfo count kobo, a
 * hundred to the naira.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A group's treasury and the health subscription, against the local backend, as their sheets launch them. */
@RunWith(RobolectricTestRunner::class)
class ViewModelTreasuryPlanTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun signUp(kobo: Long): String {
        LocalBackend.start()
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("t${System.nanoTime()}@example.com", "secret1").await().user!!.uid }
        runBlocking { AuthViewModel(app).createSessionFromFirebase(null) }
        LocalBackend.credit(uid, kobo)
        return uid
    }

    /**
     * Polls up to 200 times, 20 ms apart (about four seconds), first running the main looper's
     * pending work each time; on timeout it returns quietly and the next assertion fails instead.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Clears the toast first so only this job's message counts, and returns null when the job ends
     * in an error instead; xmppToken() must be non-null, so a session has to exist before this is
     * called.
     */
    private fun ChatViewModel.run(job: suspend ChatViewModel.(String) -> Unit): String? {
        toastMessage.value = null
        viewModelScope.launch { job(xmppToken()!!) }
        awaitUntil { toastMessage.value != null || error.value != null }
        return toastMessage.value
    }

    @Test
    fun treasuryIsFundedGivenAGoalAndSpentByItsAdmin() {
        val uid = signUp(100_000)
        val vm = ChatViewModel(app)
        // draftLive holds the group id that each treasury call is given.
        vm.draftLive.value = "group-$uid"
        assertEquals("💰 ₦500 added to the group treasury", vm.run { addTreasuryFunds(500, it, draftLive.value, "") })
        awaitUntil { vm.treasuryInfo.value != null }
        // ₦500 from the 100,000 kobo wallet puts 500 × 100 = 50,000 kobo in the treasury.
        assertEquals(50_000L, vm.treasuryInfo.value!!.balanceKobo)
        assertEquals("🎯 Treasury goal set", vm.run { CreateReelCoroutine(2_000, it, draftLive.value, "Trip", this).run() })
        awaitUntil { vm.treasuryInfo.value!!.goalKobo > 0 }
        assertEquals("Trip", vm.treasuryInfo.value!!.goalTitle)
        assertEquals("💸 ₦200 spent — receipt posted", vm.run { spendFromWallet(200, it, draftLive.value, "Snacks") })
        awaitUntil { vm.treasuryInfo.value!!.balanceKobo < 50_000L }
        // Spending ₦200 leaves 50,000 − 20,000 = 30,000 kobo.
        assertEquals(30_000L, vm.treasuryInfo.value!!.balanceKobo)
        // ₦1,000 is 100,000 kobo, more than the 30,000 left, so no toast comes and the error is
        // set instead.
        assertEquals(null, vm.run { spendFromWallet(1_000, it, draftLive.value, "Bus") })
        assertEquals("insufficient treasury balance", vm.error.value)
        assertEquals(false, vm.isCameraOn.value)
    }

    @Test
    fun subscriptionIsRenewedFromTheWalletThenCancelled() {
        val uid = signUp(0)
        val vm = ChatViewModel(app)
        val results = mutableListOf<Boolean>()
        // With an empty wallet the first renewal reports insufficient_funds through the toast and
        // false through the callback.
        assertEquals("insufficient_funds", vm.run { RenewSubscriptionAction(this, it) { ok, _ -> results += ok }() })
        LocalBackend.credit(uid, 300_000)
        vm.run { RenewSubscriptionAction(this, it) { ok, _ -> results += ok }() }
        assertEquals("active", vm.healthSubscription.value?.status)
        // The renewal takes the whole 300,000 kobo credit, leaving zero.
        assertEquals(0L, LocalBackend.balance(uid))
        assertEquals("Subscription cancelled — access continues until the period ends",
            vm.run { CancelSubscriptionCoroutine(it, this) { ok -> results += ok }.run() })
        awaitUntil { vm.healthSubscription.value?.status == "cancelled" }
        assertEquals(false, vm.healthSubscription.value!!.isAccessAllowed)
        // One callback result per action: the refused renewal, the paid renewal and the cancel.
        assertEquals(listOf(false, true, true), results)
    }

    @Test
    fun healthTrialStartsOnlyOnceAPaymentIsOnRecord() {
        val uid = signUp(0)
        val vm = ChatViewModel(app)
        val results = mutableListOf<Boolean>()
        vm.refreshSubscription { results += it }
        awaitUntil { results.isNotEmpty() }
        assertEquals("payment_required", vm.chatStore["health"])
        // Putting the uid among the backend's payers is what lets the next refresh start a trial.
        LocalBackend.payers += uid
        vm.refreshSubscription { results += it }
        awaitUntil { results.size == 2 }
        assertEquals("trial", vm.healthSubscription.value?.status)
        assertEquals(listOf(false, true), results)
        assertEquals(false, vm.isSyncing.value)
    }
}
