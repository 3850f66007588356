/*
 * Applies a referral code through BackendClient against the local backend, switching the acting
 * user by rewriting the stored session token. Ada's code is loaded first, then Ben applies it
 * twice: first successfully, then refused as already applied. ValidateInviteSuspend reports only
 * through the state holders passed in, and coroutineScope waits for every job launched on the
 * given scope before the asserts run.
 */
package app.invite2

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.chat.firebase.BackendClient
import app.chat.firebase.BackendClient.ReferralStatus
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import localbackend.Tokens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReferralCodeTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Switches the acting user by storing a token that the Tokens registrations map to a uid;
     * commit writes it synchronously before the next request.
     */
    private fun signIn(token: String) =
        context.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE).edit().putString("xmpp_token", token).commit()

    @Test
    fun aFriendsCodeIsAppliedOnceAndTheStatusReloads() = runBlocking {
        LocalBackend.start()
        Tokens.register("ada-token", "ada")
        Tokens.register("ben-token", "ben")
        val client = BackendClient(context)
        signIn("ada-token")
        val adaCode = LoadStatusSuspend(client).referralCode

        signIn("ben-token")
        // The code is lowercased to show that it is matched without regard to case.
        val code = mutableStateOf(adaCode.lowercase())
        val status = mutableStateOf<ReferralStatus?>(null)
        val statusError = mutableStateOf<String?>(null)
        val message = mutableStateOf<String?>(null)
        val connecting = mutableStateOf(true)
        coroutineScope { ValidateInviteSuspend(client, code, this, status, statusError, message, connecting) }
        assertEquals("\u2713 Referral applied \u2713", message.value)
        assertEquals("", code.value)
        assertFalse(connecting.value)
        // After a success the status is reloaded, so it has to equal a fresh LoadStatusSuspend
        // result.
        assertEquals(LoadStatusSuspend(client), status.value)

        code.value = adaCode
        connecting.value = true
        coroutineScope { ValidateInviteSuspend(client, code, this, status, statusError, message, connecting) }
        assertEquals(true, message.value!!.contains("already applied"))
        // On refusal the entered code is kept and the connecting flag is still cleared.
        assertEquals(adaCode, code.value)
        assertFalse(connecting.value)
    }
}
