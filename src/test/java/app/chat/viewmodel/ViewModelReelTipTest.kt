/*
 * Checks that a reel tip moves money from the signed-in user's LocalBackend wallet to the reel
 * author and that a tip larger than the balance is refused. The user gets a session and a 100_000
 * kobo credit. Tips are given in naira, so 120 becomes 12_000 kobo, leaving 88_000 with the tipper
 * and 12_000 with the author. The second tip of 1_000, or 100_000 kobo, exceeds 88_000, reports
 * false and leaves both balances as they were.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.Reel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelReelTipTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun tipMovesMoneyToTheCreatorAndOverdraftIsRefused() {
        LocalBackend.start()
        val auth = AuthViewModel(app)
        val email = "tip${System.nanoTime()}@example.com"
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").await().user!!.uid }
        runBlocking { auth.createSessionFromFirebase(null) }
        LocalBackend.credit(uid, 100_000)
        val vm = ChatViewModel(app)
        val results = mutableListOf<Pair<Boolean, String>>()
        vm.tipReel(Reel(id = "r1", authorUid = "creator-$uid"), 120) { ok, msg -> results += ok to msg }
        awaitResults(results, 1)
        vm.tipReel(Reel(id = "r1", authorUid = "creator-$uid"), 1_000) { ok, msg -> results += ok to msg }
        awaitResults(results, 2)
        assertEquals(true to "Tipped ₦120 ✓ — thank you!", results[0])
        assertEquals(false, results[1].first)
        assertEquals(88_000L, LocalBackend.balance(uid))
        assertEquals(12_000L, LocalBackend.balance("creator-$uid"))
    }

    /**
     * Idles the main looper up to 100 times with 20 ms sleeps until at least count callbacks have
     * arrived; on timeout it returns and the assertions that follow fail.
     */
    private fun awaitResults(results: List<*>, count: Int) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (results.size >= count) return
            Thread.sleep(20)
        }
    }
}
