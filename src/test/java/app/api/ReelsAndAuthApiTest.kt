/*
 * Checks that a reel tip moves money between wallets. It also checks two ways of getting a session
 * token: exchanging a registered sign-in token, which is then saved in shared preferences, and
 * refreshing an existing one.
 */
package app.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import localbackend.Tokens
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ReelsAndAuthApiTest : BackendTest() {
    @Test
    fun reelTipPaysTheCreator() = runBlocking {
        LocalBackend.pay("ada", 10_000)
        val tip: ApiResult.TipSent = success(CommerceApiClient.sendReelTip("reel-1", ADA, "ben", 4_000, "Great reel"))
        // Of ada's 10,000, the 4,000 tip leaves 6,000, and the creator receives all 4,000.
        assertEquals(4_000L to 6_000L, tip.creatorReceivesKobo to tip.balanceAfterKobo)
        assertEquals(4_000L, LocalBackend.balance("ben"))
    }

    @Test
    fun firebaseTokenIsExchangedAndSaved() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Registering makes the exchange token known to the local backend as ada.
        Tokens.register("firebase-id-token", "ada")
        val session = saveXmppToken(context, "firebase-id-token")!!
        assertEquals(session, context.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE).getString("xmpp_token", null))
        // The saved session is a new token that the backend maps back to ada.
        assertEquals("ada", Tokens.uidOf(session))
    }

    @Test
    fun sessionTokenIsRefreshed() = runBlocking {
        val fresh = JSONObject(refreshAuthToken(ADA)!!).getString("xmpp_token")
        assertNotEquals(ADA, fresh)
        assertEquals("ada", Tokens.uidOf(fresh))
        // An unknown token yields null rather than an error.
        assertEquals(null, refreshAuthToken("revoked-token"))
    }
}
