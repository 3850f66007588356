/*
 * Drives the app from MainActivity under Robolectric through two ways into an account, and both
 * end in the shared profile-setup walk. Before every test, setUp starts LocalBackend, clears the
 * loaded settings, signs out of FirebaseAuth and marks permissions as already requested, so each
 * launch begins at the login screen with no session left over. The phone test reads the one-time
 * code that AuthRoutes recorded for the number, then reads the saved user document from Firestore
 * to check the name and phone.
 */
package app.profile

import android.app.Application
import app.chat.ui.waitForText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import com.drarito.chat.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.AuthRoutes
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in with a code and sign-up from the login screen, through profile setup to the home tabs. */
@RunWith(RobolectricTestRunner::class)
class AccountStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        LocalBackend.start()
        // The settings object lives longer than any activity, so clearing it makes the next launch
        // load the preferences again.
        AppSettings.preferences = null
        // A user signed in by an earlier test would otherwise skip the login screen.
        FirebaseAuth.getInstance().signOut()
        // commit() writes synchronously, so the flag is stored before the activity starts and
        // reads it.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
    }

    /**
     * Matches the editable node whose text contains the label; onNode fails when more than one
     * node matches, so each label must pick out exactly one field.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label, substring = true))

    /** Profile setup refuses a blank name and a username without a letter, then claims the free username and ends on the home tabs. */
    private fun setUpProfile(username: String) {
        compose.waitForText("Set up your profile")
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        compose.waitForText("Please enter your name")
        field("Your name").performTextInput("Ada")
        field("Legal name").performTextInput("Ada Obi")
        // '12_3' has digits and an underscore but no letter, so Continue is refused with the
        // letter rule.
        field("iPay username").performTextInput("12_3")
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        compose.waitForText("at least one letter")
        // performTextInput appends, so the field is cleared before the real username is typed.
        field("iPay username").performTextClearance()
        field("iPay username").performTextInput(username)
        compose.waitForText("is available")
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        compose.waitForText("Chats")
    }

    @Test
    fun signInWithCodeRefusesAWrongCodeThenSetsUpTheProfile() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Phone").performClick()
            // The local number 08031234567 is expected back as +2348031234567, with the leading 0
            // replaced by +234.
            compose.onNode(hasSetTextAction()).performTextInput("08031234567")
            compose.onNodeWithText("Send code").performClick()
            // The terms come first: Accept waits for them to be read to the end and agreed.
            compose.waitForText("I have read and agree to the Terms")
            compose.onNodeWithText("Accept").assertIsNotEnabled()
            // Scrolls the container holding the terms 5000 pixels down; the test relies on this
            // reaching the end, so the agree box and Accept can then be used.
            compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Full Web Terms"))).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 5000f) }
            compose.onNodeWithText("I have read and agree to the Terms").performClick()
            compose.onNodeWithText("Accept").performClick()
            compose.waitForText("Code sent to +2348031234567")
            // codes is keyed by the full phone number, and the first part of its pair is the code
            // sent; !! fails the test if no code was recorded.
            val code = AuthRoutes.codes["+2348031234567"]!!.first
            // The code typed is sure to differ from the one sent: if the sent code is 000000 the
            // test types 111111, otherwise it types 000000.
            field("Code sent").performTextInput(if (code == "000000") "111111" else "000000")
            compose.onNodeWithText("Verify").performClick()
            compose.waitForText("Wrong code — try again")
            field("Code sent").performTextClearance()
            field("Code sent").performTextInput(code)
            compose.onNodeWithText("Verify").performClick()
            setUpProfile("ada_code")
        }
        // Runs after the activity is closed; the user signed in during the flow is still current
        // in FirebaseAuth.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val saved = runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).get().await() }
        assertEquals("Ada" to "+2348031234567", saved.getString("name") to saved.getString("phone"))
    }

    @Test
    fun signUpWithEmailRefusesAShortPasswordThenSetsUpTheProfile() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // System.nanoTime() makes the address new on each run, so the sign-up never meets an
            // existing account.
            field("Email").performTextInput("new${System.nanoTime()}@example.test")
            field("Password").performTextInput("123")
            field("Phone number").performTextInput("08039876543")
            compose.onNodeWithText("Create account").performScrollTo().performClick()
            compose.waitForText("Password must be at least 6 characters")
            // Typing appends: '123' plus '456' gives '123456', six characters, which meets the
            // minimum.
            field("Password").performTextInput("456")
            compose.onNodeWithText("Create account").performScrollTo().performClick()
            // There is no code step on this path; a valid sign-up goes straight to profile setup.
            setUpProfile("ada_mail")
        }
    }
}
