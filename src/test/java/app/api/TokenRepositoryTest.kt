/*
 * Checks that TokenRepository.getToken yields a session token the local backend maps to ada and
 * stores it in the session preferences. This holds both for a freshly signed-in user and when an
 * already stored token is refreshed. getToken runs on the IO dispatcher while the test thread
 * pumps the main looper, where the task listeners are delivered.
 */
package app.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import localbackend.Tokens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TokenRepositoryTest : BackendTest() {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /** Runs [block] on the IO dispatcher, as the backend client does, while the main looper delivers the task listeners. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> onIo(block: suspend () -> T): T {
        // Runs on IO so that the test thread stays free to idle the main looper.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        // Without idling, listeners posted to the main looper would not run under Robolectric and
        // the job could wait forever. The 5 ms sleep keeps the loop from spinning.
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // The job has already completed, so await returns at once or rethrows its failure.
        return runBlocking { job.await() }
    }

    private fun stored() = context.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE).getString("xmpp_token", null)

    @Test
    fun signedInUserGetsASavedSessionToken() {
        Tokens.register("custom-ada", "ada")
        // The sign-in task is not awaited here. Its completion arrives on the main looper that
        // onIo idles.
        FirebaseAuth.getInstance().signInWithCustomToken("custom-ada")
        val token = onIo { TokenRepository.getToken(context) }!!
        assertEquals(token, stored())
        assertEquals("ada", Tokens.uidOf(token))
    }

    @Test
    fun storedSessionTokenIsRefreshed() {
        context.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE).edit().putString("xmpp_token", ADA).commit()
        val token = onIo { TokenRepository.getToken(context) }!!
        // The stored ADA token is replaced by a new one. The next check also expects the signed-in
        // user's uid to be ada.
        assertNotEquals(ADA, token)
        assertEquals(token to "ada", stored() to FirebaseAuth.getInstance().currentUser?.uid)
    }
}
