package app.chat.ui2

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.viewmodel.AuthViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.AuthState
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The operators' Support Console, User Management (admin_users) and Help & FAQ (help_faq), from MainActivity's Profile tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class ConsoleRoutesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /** MainActivity for a new user with a profile and a backend session (an operator when [operator]), after a tap on the Profile tab's [row]. */
    private fun opens(row: String, operator: Boolean = true): Pair<String, ActivityScenario<MainActivity>> {
        val auth = FirebaseAuth.getInstance()
        val uid = runBlocking {
            val uid = auth.createUserWithEmailAndPassword("root${System.nanoTime()}@example.test", "secret1").await().user!!.uid
            FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to "Root", "phone" to "+2348010000001")).await()
            app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).commit()
            uid
        }
        if (operator) LocalBackend.operators += uid
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))
        scenario.onActivity {
            ViewModelProvider(it)[AuthViewModel::class.java].authState.value = AuthState.Authenticated(User(uid = uid, name = "Root"))
        }
        waitFor("Profile")
        compose.onNodeWithText("Profile").performClick()
        waitFor(row)
        compose.onNodeWithText(row).performScrollTo().performClick()
        return uid to scenario
    }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theSupportConsoleFindsAClientAndFreezesItOnlyWithAReasonAndAuditsIt() {
        val (uid, scenario) = opens("Support Console")
        scenario.use {
            compose.onNode(hasSetTextAction() and hasText("User ID")).performTextInput("nobody")
            compose.onNodeWithText("Look up").performClick()
            waitFor("user not found")
            compose.onNode(hasSetTextAction() and hasText("User ID")).run { performTextClearance(); performTextInput(uid) }
            compose.onNodeWithText("Look up").performClick()
            waitFor("+2348010000001")
            compose.onNodeWithText("Freeze").performClick()
            compose.onNodeWithText("Confirm").performClick()
            waitFor("A reason is required")
            compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("Card reported stolen")
            compose.onNodeWithText("Confirm").performClick()
            waitFor("Unfreeze")
            assertEquals("frozen", runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).get().await().getString("status") })
            compose.onNodeWithText("Audit").performClick()
            waitFor("Card reported stolen")
        }
    }

    @Test
    fun theSupportConsoleShowsTheServerSnapshot() {
        opens("Support Console").second.use {
            compose.onNodeWithText("Server").performClick()
            waitFor("audit_entries")
        }
    }

    @Test
    fun helpAndFaqShowsTheAnswerOfATappedQuestion() {
        localbackend.SupportRoutes.categories.clear()
        localbackend.SupportRoutes.categories += JSONObject().put("key", "wallet").put("label", "Wallet")
            .put("faq", JSONArray().put(JSONObject().put("q", "How long does a refund take?").put("a", "Three working days.")))
        opens("Help & FAQ", operator = false).second.use {
            waitFor("How long does a refund take?")
            compose.onNodeWithText("How long does a refund take?").performClick()
            waitFor("Three working days.")
        }
    }

    @Test
    fun userManagementCountsAndSearchesTheUsers() {
        runBlocking { FirebaseFirestore.getInstance().collection("users").document("bola").set(mapOf("name" to "Bola", "phone" to "+2348099990000")).await() }
        opens("User Management").second.use {
            waitFor("Total users: ")
            compose.onNode(hasSetTextAction() and hasText("Search users")).performTextInput("Bola")
            compose.onNodeWithText("Search").performClick()
            waitFor("Total users: 1")
            compose.onNodeWithText("+2348099990000").assertExists()
            assertEquals(0, compose.onAllNodes(hasText("+2348010000001")).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun backendToolsStopAndRestartTheContainersAndCheckTheServer() {
        opens("Backend Tools").second.use {
            waitFor("Docker")
            compose.onNodeWithText("down").performScrollTo().performClick()
            waitFor("Stopped backend1")
            compose.onNodeWithText("Check server").performScrollTo().performClick()
            waitFor("degraded")
            // The down button's snackbar keeps the controls busy until it is gone.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("restart") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("restart").performScrollTo().performClick()
            waitFor("Restarted backend1")
        }
    }

    @Test
    fun backendToolsListTheFlaggedTransactions() {
        opens("Backend Tools").second.use {
            compose.onNodeWithText("Load flagged").performScrollTo().performClick()
            waitFor("No flagged transactions")
        }
    }
}
