/*
 * Launches MainActivity straight onto the kyc and support_bot routes as an email-created user. The
 * user is tied to a backend token, which is stored as the session. The KYC test raises the tier by
 * BVN and then by NIN, reading one-time codes from KycRoutes.sentCodes and trying a wrong code
 * once. The support test adds a category, its FAQ and an agent, then chats until the answer and
 * the agent transfer show. waitFor polls the semantics tree for up to ten seconds at each step.
 */
package app.chat.ui2

import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.ui.routeIntent
import app.chat.ui.storeSession
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.Admin
import localbackend.KycRoutes
import localbackend.LocalBackend
import localbackend.SupportRoutes
import localbackend.Tokens
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The kyc and support_bot routes' screens, opened from MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class KycSupportRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use asks ApplicationProvider for the current test's application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var uid: String

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
        // A unique address per run, so sign-up never meets an existing account.
        uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("sz${System.nanoTime()}@example.test", "secret1").await().user!!.uid }
        Tokens.register("tok-$uid", uid)
        // Storing the registered token as the session makes the app's backend calls act as this
        // uid.
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", "tok-$uid").commit()
        // The permissions_requested flag is set before launch, as openTab also does.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
    }

    /** MainActivity for the signed-in user on [route]; returns it with its view model. */
    private fun launch(route: String): Pair<ActivityScenario<MainActivity>, ChatViewModel> {
        // The session is stored before launch, so the activity starts signed in.
        storeSession()
        val scenario = ActivityScenario.launch<MainActivity>(routeIntent(route))
        lateinit var vm: ChatViewModel
        scenario.onActivity {
            // ViewModelProvider on the activity returns the same ChatViewModel its screens use, so
            // the test can read that instance's toast.
            vm = ViewModelProvider(it)[ChatViewModel::class.java]
        }
        return scenario to vm
    }

    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun verificationRaisesToTierTwoByBvnThenTierThreeByNinWithTheSentCodes() {
        // Returns the value under the greatest key in sentCodes. Because it is a lambda, it reads
        // again on each call, so after the NIN step it gives the newer code.
        val sent = { KycRoutes.sentCodes.maxBy { it.key }.value }
        val (scenario, vm) = launch("kyc")
        scenario.use {
            waitFor("BVN")
            compose.onNodeWithText("BVN").performTextInput("22222222222")
            // More than one node may show Continue here, so the first one is tapped.
            compose.onAllNodesWithText("Continue")[0].performClick()
            waitFor("BVN OTP")
            compose.onNodeWithText("BVN OTP").performTextInput(sent())
            compose.onNodeWithText("Verify").performClick()
            waitFor("BVN verified successfully! You're now at Tier 2.")
            // Ten digits leave Continue disabled; the extra digit typed next makes eleven and
            // enables it.
            compose.onNodeWithText("NIN").performTextInput("1234567890")
            compose.onNodeWithText("Continue").assertIsNotEnabled()
            compose.onNodeWithText("NIN").performTextInput("1")
            compose.onNodeWithText("Continue").performClick()
            waitFor("NIN OTP")
            val code = sent()
            // The wrong code is chosen to differ from the real one whichever it is: 222222 if the
            // code is 111111, otherwise 111111.
            compose.onNodeWithText("NIN OTP").performTextInput(if (code == "111111") "222222" else "111111")
            compose.onNodeWithText("Verify").performClick()
            waitFor("Invalid or expired code")
            // Replaces the rejected code with the real one rather than appending to it.
            compose.onNodeWithText("NIN OTP").performTextReplacement(code)
            compose.onNodeWithText("Verify").performClick()
            waitFor("NIN verified! You're now at Tier 3 — full access unlocked.")
            assertEquals("Tier 3 unlocked!", vm.toastMessage.value)
        }
    }

    @Test
    fun supportChatAnswersFromTheCategoryAndTransfersToItsAgent() {
        // The user is made an operator before the role assignment below.
        LocalBackend.operators += uid
        // nanoTime makes the category key unique per run.
        val key = "wallet${System.nanoTime()}"
        SupportRoutes.categories += JSONObject().put("key", key).put("label", "Wallet help").put("description", "Top-ups")
        Admin.saveFaq("faq-$key", JSONObject().put("category", key).put("question", "How do I top up?").put("answer", "Use Add Money on the wallet."))
        // A separate ChatViewModel assigns agent-1 to the category before the activity starts.
        runBlocking { ChatViewModel(app).assignSupportRole(key, "agent-1") }
        launch("support_bot").first.use {
            waitFor("Wallet help")
            compose.onNodeWithText("Wallet help").performClick()
            // Substring match, because the listed question carries a number in front of it.
            waitFor("1. How do I top up?", substring = true)
            compose.onNodeWithText("Type your question").performTextInput("where to top up")
            compose.onNodeWithText("Send").performClick()
            waitFor("Use Add Money on the wallet.")
            compose.onNodeWithText("Type your question").performTextInput("transfer to agent")
            compose.onNodeWithText("Send").performClick()
            // The transfer message is matched as a substring of the longer reply.
            waitFor("connected to a live agent", substring = true)
        }
    }
}
