/*
 * Opens each operator card from the Profile tab of MainActivity and fills in its form against the
 * local backend. The backend is reset before every test, so entries from other tests do not show.
 * operatorOpens keeps only the activity scenario from openProfileRow, and each test closes it with
 * use. Results arrive asynchronously, so the test waits by polling the semantics tree instead of
 * asserting at once.
 */
package app.chat.ui2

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
import app.chat.AppSettings
import app.chat.ui.forgetFileProviderRoots
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.User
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
    /**
     * Hosts no content itself; it reads the tree of the activity that openProfileRow launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
        forgetFileProviderRoots()
    }

    /** MainActivity for a new operator on the Profile tab, after a tap on its [card]. */
    private fun operatorOpens(card: String) = compose.openProfileRow(card).second

    /**
     * Polls for up to 10 s until some node's text equals text exactly, and throws on timeout.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theFinancialDashboardFindsAUserByPhone() {
        operatorOpens("Financial Dashboard").use {
            // Matching both editable and label picks the input, not some other node reading "Phone
            // number".
            compose.onNode(hasSetTextAction() and hasText("Phone number")).performTextInput(ROOT_PHONE)
            // More than one node reads "Search", so the first is taken.
            compose.onAllNodesWithText("Search").onFirst().performClick()
            // A found user's row offers Suspend, so its appearance shows the search succeeded.
            waitFor("Suspend")
        }
    }

    @Test
    fun faqManagementAddsAnEntry() {
        operatorOpens("FAQ Management").use {
            // The form loads asynchronously; its Answer field shows it is ready.
            waitFor("Answer")
            compose.onNodeWithText("Question").performTextInput("How do refunds work?")
            compose.onNodeWithText("Answer").performTextInput("Within 3 days.")
            compose.onNodeWithText("Save").performClick()
            // The saved entry's row brings its on/off switch.
            compose.waitUntil(10_000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun roleAssignmentAssignsAnAgentOnceBothFieldsAreFilledAndRemovesIt() {
        operatorOpens("Role Assignment").use {
            waitFor("Customer Service")
            compose.onNodeWithContentDescription("Add").performClick()
            compose.onNodeWithText("Role Type").performTextInput("card_issues")
            // With only Role Type filled in, Assign stays disabled.
            compose.onNodeWithText("Assign").assertIsNotEnabled()
            compose.onNodeWithText("User ID").performTextInput("agent-1")
            compose.onNodeWithText("Assign").performClick()
            // The agent's row under its card brings a Remove button, which deletes the assignment.
            waitFor("Remove")
            compose.onNodeWithText("Remove").performClick()
            // Passes once no node reads the agent's id, which shows the removal reached the list.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("agent-1")).fetchSemanticsNodes().isEmpty() }
        }
    }
}
