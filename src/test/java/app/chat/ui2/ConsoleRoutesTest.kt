/*
 * Drives the Profile tab's operator screens end to end under Robolectric. Each test opens
 * MainActivity as a newly created, signed-in user through openProfileRow, taps the chosen row,
 * then types, taps and waits for text in the Compose tree. Some tests then read Firestore or the
 * backend to confirm the result. LocalBackend and AppSettings.preferences are shared across tests,
 * so setUp resets them before every test. Operator rights come from the operator flag, which only
 * the Help & FAQ test turns off.
 */
package app.chat.ui2

import androidx.compose.ui.test.hasSetTextAction
import app.chat.ui.waitForText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.chat.AppSettings
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.User
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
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

    @Before
    fun setUp() {
        // The backend is started before it is reset, so reset acts on a running backend and every
        // test begins from the same backend state.
        LocalBackend.start()
        LocalBackend.reset()
        // Clearing the cached preferences makes MainActivity read its settings afresh for each
        // test.
        AppSettings.preferences = null
    }

    /**
     * Shorthand for openProfileRow with operator on by default. It returns the new user's uid and
     * the ActivityScenario, which each test closes with use.
     */
    private fun opens(row: String, operator: Boolean = true) = compose.openProfileRow(row, operator)

    @Test
    fun theSupportConsoleFindsAClientAndFreezesItOnlyWithAReasonAndAuditsIt() {
        // The uid is kept because the lookup needs it and the Firestore check reads that user's
        // document.
        val (uid, scenario) = opens("Support Console")
        scenario.use {
            // An unknown ID goes in first, so the "user not found" path is shown before the real
            // lookup.
            compose.onNode(hasSetTextAction() and hasText("User ID")).performTextInput("nobody")
            compose.onNodeWithText("Look up").performClick()
            compose.waitForText("user not found")
            // The field is cleared first because performTextInput appends; without clearing it
            // would hold "nobody" followed by the uid.
            compose.onNode(hasSetTextAction() and hasText("User ID")).run { performTextClearance(); performTextInput(uid) }
            compose.onNodeWithText("Look up").performClick()
            compose.waitForText(ROOT_PHONE)
            // The first Confirm, with an empty Reason, must be refused. The freeze only goes
            // through on the second Confirm, after a reason has been typed.
            compose.onNodeWithText("Freeze").performClick()
            compose.onNodeWithText("Confirm").performClick()
            compose.waitForText("A reason is required")
            compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("Card reported stolen")
            compose.onNodeWithText("Confirm").performClick()
            // The button turning into Unfreeze shows the screen saw the change. The Firestore read
            // then checks that the stored status itself became "frozen".
            compose.waitForText("Unfreeze")
            assertEquals("frozen", runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).get().await().getString("status") })
            // The audit list must show the typed reason, which ties the freeze to its audit entry.
            compose.onNodeWithText("Audit").performClick()
            compose.waitForText("Card reported stolen")
        }
    }

    @Test
    fun theSupportConsoleShowsTheServerSnapshot() {
        // Only the scenario is used here; the uid from the pair is not needed.
        opens("Support Console").second.use {
            compose.onNodeWithText("Server").performClick()
            compose.waitForText("audit_entries")
        }
    }

    @Test
    fun helpAndFaqShowsTheAnswerOfATappedQuestion() {
        // The FAQ is saved straight into the backend before the activity starts, so it is already
        // there when the list first loads.
        localbackend.Admin.saveFaq("faq-refund", JSONObject().put("category", "wallet").put("question", "How long does a refund take?").put("answer", "Three working days."))
        // A plain user, because this screen is checked without operator rights.
        opens("Help & FAQ", operator = false).second.use {
            compose.waitForText("How long does a refund take?")
            compose.onNodeWithText("How long does a refund take?").performClick()
            compose.waitForText("Three working days.")
        }
    }

    @Test
    fun userManagementCountsAndSearchesTheUsers() {
        // A second user is written to Firestore directly, so the search has more than Root to
        // choose from.
        runBlocking { FirebaseFirestore.getInstance().collection("users").document("bola").set(mapOf("name" to "Bola", "phone" to "+2348099990000")).await() }
        opens("User Management").second.use {
            compose.waitForText("Total users: ")
            compose.onNode(hasSetTextAction() and hasText("Search users")).performTextInput("Bola")
            compose.onNodeWithText("Search").performClick()
            // After searching "Bola" the count must drop to one, and Root's phone must no longer
            // be listed.
            compose.waitForText("Total users: 1")
            compose.onNodeWithText("+2348099990000").assertExists()
            assertEquals(0, compose.onAllNodes(hasText(ROOT_PHONE)).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun backendToolsStopAndRestartTheContainersAndCheckTheServer() {
        opens("Backend Tools").second.use {
            compose.waitForText("Docker")
            // performScrollTo brings each control into view before it is clicked.
            compose.onNodeWithText("down").performScrollTo().performClick()
            compose.waitForText("Stopped backend1")
            compose.onNodeWithText("Check server").performScrollTo().performClick()
            // With the containers stopped, the server check must report degraded.
            compose.waitForText("degraded")
            // The down button's snackbar keeps the controls busy until it is gone.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("restart") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            // The restart is tapped only once the wait above finds an enabled restart button.
            compose.onNodeWithText("restart").performScrollTo().performClick()
            compose.waitForText("Restarted backend1")
        }
    }

    @Test
    fun backendToolsListTheFlaggedTransactions() {
        opens("Backend Tools").second.use {
            // After the reset, the flagged list loads empty and shows its empty message.
            compose.onNodeWithText("Load flagged").performScrollTo().performClick()
            compose.waitForText("No flagged transactions")
        }
    }
}
