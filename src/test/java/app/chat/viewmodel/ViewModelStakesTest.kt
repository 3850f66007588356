/*
 * Checks stakeholder and beneficiary management, which LocalBackend limits to operator uids.
 * signIn starts the backend, signs up a fresh user and builds their session. When asked, it adds
 * the uid to LocalBackend.operators before returning a new view model, so rights are in place
 * before any action runs. Register and load actions run inline inside runBlocking, while
 * loadBeneficiaries and removeBeneficiary report asynchronously and are polled for.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelStakesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun signIn(operator: Boolean): ChatViewModel = runBlocking {
        LocalBackend.start()
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("stake${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        AuthViewModel(app).createSessionFromFirebase(null)
        // Operator rights are granted after the session is built and before the view model is
        // created.
        if (operator) LocalBackend.operators += uid
        ChatViewModel(app)
    }

    @Test
    fun stakeIsRegisteredListedAndCancelledOnce() = runBlocking {
        val vm = signIn(operator = true)
        val results = mutableListOf<Boolean>()
        // The callback fires once with true, and the 12 passed in comes back as a stake of 1_200
        // kobo with status "active".
        RegisterStakeholderAction(vm, "Ada Obi", "user-ada", "0801", 12, 2) { results += it }.run()
        assertEquals("✅ Stakeholder registered", vm.toastMessage.value)
        assertEquals(false, vm.isRegisteringStakeholder.value)
        LoadStakeholdersAction(vm)()
        val stake = vm.stakeholders.single { it.name == "Ada Obi" }
        assertEquals(1_200L, stake.stakeAmountKobo)
        assertEquals("active", stake.status)
        // The first cancel succeeds; cancelling the same stake again is refused, and the stored
        // status stays "cancelled".
        vm.cancelStake(stake.id)
        assertEquals("Stake cancelled", vm.toastMessage.value)
        vm.cancelStake(stake.id)
        assertTrue(vm.toastMessage.value!!.startsWith("Couldn't cancel"))
        LoadStakeholdersAction(vm)()
        assertEquals("cancelled", vm.stakeholders.single { it.id == stake.id }.status)
        // Only registration calls the callback, so results holds a single true.
        assertEquals(listOf(true), results)
    }

    @Test
    fun onlyAnOperatorRegistersOrListsStakes() = runBlocking {
        val vm = signIn(operator = false)
        val results = mutableListOf<Boolean>()
        // Without operator rights registration reports false and loading leaves the list empty,
        // each with a "Couldn't ..." toast.
        RegisterStakeholderAction(vm, "Ada Obi", "user-ada", "0801", 12, 2) { results += it }.run()
        assertEquals(listOf(false), results)
        assertTrue(vm.toastMessage.value!!.startsWith("Couldn't register"))
        LoadStakeholdersAction(vm)()
        assertTrue(vm.stakeholders.isEmpty())
        assertTrue(vm.toastMessage.value!!.startsWith("Couldn't load stakeholders"))
    }

    /**
     * Idles the main looper up to 200 times with 20 ms sleeps and returns silently on timeout.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun beneficiaryIsAddedOnceListedAndRemoved() {
        val vm = signIn(operator = true)
        val results = mutableListOf<Boolean>()
        // The same id is added twice: the first add reports true, and the second reports false
        // with a "Couldn't add" toast.
        runBlocking { vm.addBeneficiary("user-ben", 30) { results += it } }
        assertEquals("✅ Beneficiary added", vm.toastMessage.value)
        runBlocking { vm.addBeneficiary("user-ben", 30) { results += it } }
        assertTrue(vm.toastMessage.value!!.startsWith("Couldn't add"))
        assertEquals(listOf(true, false), results)
        vm.loadBeneficiaries()
        awaitUntil { vm.beneficiariesList.isNotEmpty() }
        assertEquals("active", vm.beneficiariesList.single { it.id == "user-ben" }.status)
        vm.removeBeneficiary("user-ben")
        // The poll needs both the toast and the list change, so a removal that only toasts doesn't
        // end the wait early.
        awaitUntil { vm.toastMessage.value == "Beneficiary removed" && vm.beneficiariesList.none { it.id == "user-ben" } }
        assertTrue(vm.beneficiariesList.none { it.id == "user-ben" })
        assertEquals(false, vm.notificationsEnabled.value)
    }
}
