package app.chat.ui2

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The operators' cards of the settings list, from MainActivity's Profile tab under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class AdminCardsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** MainActivity for a new operator with a profile and a backend session, on the Profile tab, once the card is shown. */
    private fun operatorOpens(card: String): ActivityScenario<MainActivity> {
        val uid = runBlocking {
            val uid = auth.createUserWithEmailAndPassword("root${System.nanoTime()}@example.test", "secret1").await().user!!.uid
            FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to "Root", "phone" to "+234801Root")).await()
            app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).commit()
            uid
        }
        LocalBackend.operators += uid
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))
        scenario.onActivity {
            ViewModelProvider(it)[AuthViewModel::class.java].authState.value = AuthState.Authenticated(User(uid = uid, name = "Root"))
        }
        waitFor("Profile")
        compose.onNodeWithText("Profile").performClick()
        waitFor(card)
        compose.onNodeWithText(card).performClick()
        return scenario
    }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theFinancialDashboardFindsAUserByPhone() {
        operatorOpens("Financial Dashboard").use {
            compose.onNode(hasSetTextAction() and hasText("Phone number")).performTextInput("+234801Root")
            compose.onAllNodesWithText("Search").onFirst().performClick()
            waitFor("Suspend")
        }
    }

    @Test
    fun faqManagementAddsAnEntry() {
        operatorOpens("FAQ Management").use {
            waitFor("Answer")
            compose.onNodeWithText("Question").performTextInput("How do refunds work?")
            compose.onNodeWithText("Answer").performTextInput("Within 3 days.")
            compose.onNodeWithText("Save").performClick()
            // The saved entry's row brings its on/off switch.
            compose.waitUntil(10_000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun roleAssignmentAssignsAnAgentOnceBothFieldsAreFilled() {
        operatorOpens("Role Assignment").use {
            waitFor("Customer Service")
            compose.onNodeWithContentDescription("Add").performClick()
            compose.onNodeWithText("Role Type").performTextInput("card_issues")
            compose.onNodeWithText("Assign").assertIsNotEnabled()
            compose.onNodeWithText("User ID").performTextInput("agent-1")
            compose.onNodeWithText("Assign").performClick()
            // The agent's row under its card brings a Remove button.
            waitFor("Remove")
        }
    }
}
