package app.chat.ui

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.AuthState
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The telemedicine_subscription and spaces routes, from MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SubscriptionSpacesRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /** A new user, signed in with a stored backend session, opening [route]; returns the uid and the view model. */
    private fun open(route: String): Triple<String, ActivityScenario<MainActivity>, ChatViewModel> {
        val uid = runBlocking { auth.createUserWithEmailAndPassword("ada${System.nanoTime()}@example.test", "secret1").await().user!!.uid }
        app.getSharedPreferences("drarito_backend_session", 0).edit()
            .putString("xmpp_token", runBlocking { auth.currentUser!!.getIdToken(false).await().token!! }).commit()
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("callId", route))
        lateinit var vm: ChatViewModel
        scenario.onActivity {
            vm = ViewModelProvider(it)[ChatViewModel::class.java]
            ViewModelProvider(it)[AuthViewModel::class.java].authState.value = AuthState.Authenticated(User(uid = uid, name = "Ada"))
        }
        return Triple(uid, scenario, vm)
    }

    private fun waitFor(text: String) = compose.waitUntil(5000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theSubscriptionIsRenewedOnlyFromAFundedWalletThenCancelled() {
        val (uid, scenario) = open("telemedicine_subscription")
        val renew = hasText("Renew — ₦3,000/month") and isEnabled()
        scenario.use {
            waitFor("Plan none")
            compose.waitUntil(5000) { compose.onAllNodes(renew).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(renew).performClick()
            waitFor("insufficient_funds")
            LocalBackend.credit(uid, 300_000)
            compose.waitUntil(5000) { compose.onAllNodes(renew).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(renew).performClick()
            waitFor("Subscription Active")
            assertEquals(0L, LocalBackend.balance(uid))
            compose.onNodeWithText("Cancel subscription").performClick()
            compose.onNodeWithText("Cancel it").performClick()
            waitFor("Plan cancelled")
        }
    }

    @Test
    fun aLiveSpaceIsListedJoinedAndLeft() {
        runBlocking {
            FirebaseFirestore.getInstance().collection("spaces").document("s1").set(mapOf("id" to "s1", "hostUid" to "host", "hostName" to "Bola",
                "title" to "Morning talk", "channelName" to "space_s1", "status" to "live", "createdAtMillis" to 1L)).await()
        }
        val (_, scenario, vm) = open("spaces")
        scenario.use {
            waitFor("Morning talk")
            compose.onNodeWithText("Join").performClick()
            waitFor("You're listener")
            waitFor("2 in the room")
            compose.onNodeWithText("Leave").performClick()
            waitFor("Join")
            assertEquals(null, vm.callStatus.value)
        }
    }
}
