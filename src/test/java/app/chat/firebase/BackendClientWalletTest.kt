/*
 * Exercises the wallet calls of ChatViewModel's callRepo against LocalBackend. Each test signs up
 * a fresh Firebase user, opens a backend session for that user and credits the wallet in kobo. It
 * then reads the balance, banks and virtual account, creates and checks NQR payments, runs a
 * currency conversion or loads admin data. LocalBackend is started and then reset before every
 * test, so credits and operators do not carry over between tests. View-model work that finishes on
 * the main thread is awaited by idling the main looper in a bounded poll.
 */
package app.chat.firebase

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.chat.ui2.ConversionJob
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallet jobs of the view model's DraritoBackendClient (callRepo) against the local backend. */
@RunWith(RobolectricTestRunner::class)
class BackendClientWalletTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun backend() {
        LocalBackend.start()
        LocalBackend.reset()
    }

    /** A new user with a backend session and [kobo] in the wallet; the last signed up is signed in. */
    private fun signUp(kobo: Long): String {
        // The email includes System.nanoTime(), so two sign-ups in one test, as in the admin test,
        // still get distinct accounts.
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("b${System.nanoTime()}@example.com", "secret1").await().user!!.uid }
        // The session is opened for whoever Firebase now has signed in, and the credit below is
        // made after it.
        runBlocking { AuthViewModel(app).createSessionFromFirebase(null) }
        LocalBackend.credit(uid, kobo)
        return uid
    }

    private fun awaitUntil(done: () -> Boolean) {
        // Up to 200 rounds with 20 ms sleeps, about four seconds in all. On timeout it returns
        // without failing, so the assertion that follows reports the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun balanceBanksAndTheVirtualTopUpAccount() = runBlocking {
        signUp(120_000)
        val vm = ChatViewModel(app)
        vm.refreshWallet(false)
        // After refreshWallet, the credited 120_000 kobo shows up on lastSeenMillis.
        awaitUntil { vm.lastSeenMillis.value == 120_000L }
        assertEquals(120_000L, vm.lastSeenMillis.value)
        assertTrue(BackendClient.Bank("GTBank", "058") in vm.callRepo.fetchBanks())
        val account = vm.callRepo.fetchVirtualAccount()!!
        // The virtual top-up account and the PSA account carry the same account number.
        assertEquals(vm.callRepo.fetchPsaAccount().accountNumber, account.accountNumber)
    }

    @Test
    fun nqrPaymentWaitsForThePayerAndBadRequestsFail() = runBlocking {
        signUp(0)
        val client = ChatViewModel(app).callRepo
        val created = client.createNqrPayment(50_000)
        assertTrue(created.success)
        // No one has paid yet, so the status stays "pending" with the created 50_000 kobo, and
        // success is false.
        val status = client.checkNqrStatus(created.txRef)
        assertEquals("pending" to 50_000L, status.status to status.amountKobo)
        assertFalse(status.success)
        // Errors come back as the backend message prefixed with "Failed: ". An amount of 0 is
        // rejected before any payment is made.
        assertEquals("Failed: amount must be positive", client.createNqrPayment(0).error)
        assertEquals("Failed: payment not found", client.checkNqrStatus("nqr-none").message)
    }

    @Test
    fun foreignCurrencyPurchaseReportsThatNoRatesAreAvailable() = runBlocking {
        signUp(500_000)
        val loading = mutableStateOf(false)
        val result = mutableStateOf("")
        // execute() writes either the outcome or the error text into result, and clears loading
        // once it ends.
        ConversionJob(ChatViewModel(app).callRepo, 150_000L, loading, mutableStateOf("NGN"), mutableStateOf("USD"), result).execute()
        assertEquals("Failed: no exchange rates are available", result.value)
        assertFalse(loading.value)
    }

    @Test
    fun adminConsoleLoadsStatsAndFlaggedTransactionsForOperatorsOnly() = runBlocking {
        val peer = signUp(0)
        val admin = signUp(100_000)
        val vm = ChatViewModel(app)
        // The admin, the last user signed up and so the one signed in, sends 300 to peer. This
        // single transfer is the 1 successful transaction the stats must show.
        vm.callRepo.sendToUser(300, peer, "rent")
        vm.reloadFlaggedTransactions()
        // The admin is not yet an operator, so loading flagged transactions fails with a toast.
        assertTrue(vm.toastMessage.value!!.startsWith("Couldn't load flagged transactions"))
        // Operator rights are granted only after that failure. The same view model then succeeds.
        LocalBackend.operators += admin
        vm.refreshAdminStats()
        awaitUntil { vm.adminStats.value != null && !vm.isLoadingAdminStats.value }
        val stats = vm.adminStats.value!!
        assertTrue(stats.totalUsers >= 2)
        assertEquals(1 to 0, stats.dailySuccessfulTransactions to stats.dailyFailedTransactions)
        vm.reloadFlaggedTransactions()
        assertTrue(vm.flaggedItems.isEmpty())
        assertFalse(vm.isLoadingFlagged.value)
    }
}
