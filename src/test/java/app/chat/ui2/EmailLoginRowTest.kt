/*
 * Opens the Email & Password Login row as a non-operator user and checks the form's validation and
 * linking. Mismatched passwords show an error and disable Save. Matching passwords link the email
 * to the current Firebase user, and the linked line then appears. openTab creates the account by
 * email, so the test first unlinks the email provider, leaving an account the form can link.
 */
package app.chat.ui2

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Profile tab's Email & Password Login row (SetupForm), from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class EmailLoginRowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // There is no reset here, unlike the other route tests; each run makes a fresh account
        // with a unique email.
        LocalBackend.start()
    }

    /**
     * Matches the editable field whose text includes the label, so a plain Text with the same
     * words is not picked.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun unmatchedPasswordsAreRefusedThenTheEmailIsLinked() {
        compose.openProfileRow("Email & Password Login", operator = false).second.use {
            // The user signed up by email; without that password the account is a phone account.
            runBlocking { FirebaseAuth.getInstance().currentUser!!.unlink(EmailAuthProvider.PROVIDER_ID).await() }
            // nanoTime makes the address unique per run, so linking never meets an email already
            // in use.
            val email = "link${System.nanoTime()}@example.com"
            field("Email").performTextInput(email)
            field("Password").performTextInput("secret1")
            field("Confirm Password").performTextInput("secret2")
            // The error shows as soon as the two fields differ, without any tap.
            compose.onNodeWithText("Passwords don't match").assertExists()
            compose.onNodeWithText("Save").assertIsNotEnabled()
            // The field is cleared before retyping because performTextInput appends; otherwise it
            // would read "secret2secret1".
            field("Confirm Password").performTextClearance()
            field("Confirm Password").performTextInput("secret1")
            compose.onNodeWithText("Save").performClick()
            // Polls until the linked line for this exact email shows, since the link call
            // completes asynchronously.
            compose.idleUntil { compose.onAllNodes(hasText("\u2713 Linked: $email")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("\u2713 Linked: $email").assertExists()
        }
    }
}
