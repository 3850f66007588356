/*
 * Opens the operator rows for flagged transactions, stakeholders and beneficiaries from the
 * Profile tab and drives each dialog against a freshly reset local backend. The stakeholder and
 * beneficiary tests read an active count shown as "n / 20 active": it rises to 1 when an entry is
 * added and falls back to 0 when the entry is cancelled or removed. Forms are filled through
 * field, and each test closes its scenario with use.
 */
package app.chat.ui2

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import app.chat.ui.waitForText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.chat.AppSettings
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.User
import kotlinx.coroutines.test.StandardTestDispatcher
import localbackend.LocalBackend
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The operators' Flagged Transactions, Stakeholders and Transaction Beneficiaries rows, from MainActivity's Profile tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class AdminRowsTest {
    /**
     * The overlays load their lists in effects that await the backend's HTTP callback: with the standard
     * test dispatcher they resume on the test's main thread, as in the app, not on the HTTP client's
     * thread while the test measures the dialog.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /** MainActivity for a new operator on the Profile tab, after a tap on its [row]. */
    private fun operatorOpens(row: String) = compose.openProfileRow(row).second

    /**
     * Requiring an editable node makes the label match the input, not a button or row with the
     * same text.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun flaggedTransactionsListsTheFlagged() {
        operatorOpens("Flagged Transactions").use {
            // Nothing is flagged after the reset, so the load ends in the empty message.
            compose.onNodeWithText("Load flagged").performClick()
            compose.waitForText("No flagged transactions")
        }
    }

    @Test
    fun aStakeIsRegisteredOnceTheFormIsCompleteThenCancelled() {
        operatorOpens("Stakeholders").use {
            // Waits until the list has loaded, before opening the form.
            compose.waitForText("0 / 20 active")
            compose.onNodeWithContentDescription("Add").performClick()
            field("User ID").performTextInput("user-ada")
            field("Name").performTextInput("Ada Obi")
            field("Phone number").performTextInput("0801")
            field("Amount (₦)").performTextInput("1200000")
            field("Years").performTextInput("2.5")
            // A fractional year count keeps Submit disabled.
            compose.onNodeWithText("Submit").assertIsNotEnabled()
            field("Years").performTextClearance()
            // Clearing first matters, because performTextInput adds to the existing text.
            field("Years").performTextInput("3")
            // The yearly estimate appears once amount and whole years are both set.
            compose.waitForText("≈ ₦40,000 paid to them each year")
            compose.onNodeWithText("Submit").performClick()
            compose.waitForText("1 / 20 active")
            compose.onNodeWithText("Ada Obi").assertExists()
            compose.onNodeWithText("Cancel Stake").performClick()
            // A cancelled stake stays listed as cancelled but no longer counts as active.
            compose.waitForText("cancelled")
            compose.waitForText("0 / 20 active")
        }
    }

    @Test
    fun aBeneficiaryNeedsAUserIdThenIsAddedAndRemoved() {
        operatorOpens("Transaction Beneficiaries").use {
            compose.waitForText("0 / 20 active")
            compose.onNodeWithContentDescription("Add").performClick()
            // The icon opens the form and the text button submits it; submitting it empty shows
            // the user-id error.
            compose.onNodeWithText("Add").performClick()
            compose.waitForText("Enter a User ID")
            field("User ID").performTextInput("user-ben")
            field("Duration (days)").performTextInput("30")
            compose.onNodeWithText("Add").performClick()
            compose.waitForText("1 / 20 active")
            compose.onNodeWithText("Remove").performClick()
            // Removing the beneficiary takes the active count back to 0.
            compose.waitForText("0 / 20 active")
        }
    }
}
