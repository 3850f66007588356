/*
 * Loads the withdrawal bank list twice: first from LocalBackend, then with the backend URL
 * property pointed at an address where nothing answers. The second list must equal the first.
 * awaitBanks idles the main looper and sleeps 20 ms up to 200 times, then returns whatever banks
 * holds, which may be empty.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chat.firebase.Bank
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

/** The bank list of a withdrawal, by a user with a backend session. */
@RunWith(RobolectricTestRunner::class)
class BanksViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun ChatViewModel.awaitBanks(): List<Bank> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // toList copies the list, so later changes to banks can't alter the result being
            // compared.
            if (banks.isNotEmpty()) return banks.toList()
            Thread.sleep(20)
        }
        return banks.toList()
    }

    @Test
    fun banksComeFromTheBackendAndFromTheDeviceWhenItCannotBeReached() {
        val url = LocalBackend.start()
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("b${System.nanoTime()}@example.com", "secret1").await() }
        runBlocking { AuthViewModel(app).createSessionFromFirebase(null) }
        val fetched = ChatViewModel(app).apply { loadBanks() }.awaitBanks()
        assertTrue(Bank("GTBank", "058") in fetched)
        // The finally block restores the original URL, so later tests still reach LocalBackend
        // even when the assertion fails.
        System.setProperty("drarito.backend.url", "http://127.0.0.1:9")
        try {
            // The whole list must match, not just contain GTBank, when the backend can't be
            // reached.
            assertEquals(fetched, ChatViewModel(app).apply { loadBanks() }.awaitBanks())
        } finally {
            System.setProperty("drarito.backend.url", url)
        }
    }
}
