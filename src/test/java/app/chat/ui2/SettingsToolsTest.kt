/*
 * Drives MainActivity's Profile tab to test three settings entries: the Backend Tools balance
 * migration, Chat Backup's save, restore and email, and Change Wallet PIN. Before every test,
 * setUp starts and resets LocalBackend and clears BalanceMigration, AppSettings.preferences and
 * the file-provider roots, so one test's state can't reach the next. Each test calls signUp first,
 * which creates the Firebase user, its Firestore profile and the shared-preference entries. It
 * then calls profileTab, which launches the activity and opens the tab. The migration test puts
 * the new uid into LocalBackend.operators between those two calls, before the activity exists.
 */
package app.chat.ui2

import app.chat.ui.forgetFileProviderRoots
import app.chat.ui.storeSession
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.BalanceMigration
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings list's Change Wallet PIN, Chat Backup and Backend Tools, from MainActivity's Profile tab under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class SettingsToolsTest {
    /**
     * An empty rule has no activity of its own; it finds its content in the MainActivity that
     * profileTab launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        BalanceMigration.clear()
        AppSettings.preferences = null
        forgetFileProviderRoots()
    }

    /** A new user with a profile, signed in with a stored backend session; returns the uid. */
    private fun signUp(name: String): String = runBlocking {
        // System.nanoTime makes each email unique, so several sign-ups in one run never collide
        // with an existing account.
        val uid = auth.createUserWithEmailAndPassword("$name${System.nanoTime()}@example.test", "secret1").await().user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to name)).await()
        // Stores the new user's Firebase ID token as xmpp_token in the backend session
        // preferences; getIdToken(false) takes the current token without forcing a refresh.
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).commit()
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        uid
    }

    /** MainActivity for the signed-in user, on the Profile tab. */
    private fun profileTab(): ActivityScenario<MainActivity> {
        storeSession()
        val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))
        scenario.onActivity {
        }
        // The Profile tab appears only after the activity has composed, so the click waits for it;
        // clicking earlier fails with no matching node.
        waitFor("Profile")
        compose.onNodeWithText("Profile").performClick()
        return scenario
    }

    /**
     * waitUntil polls up to 10,000 ms and then throws. fetchSemanticsNodes on onAllNodes returns
     * an empty list rather than failing when nothing matches, so it is safe to call while polling.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Checks at one moment without waiting, so it serves both for presence and for absence, as in
     * the final checks of two tests.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun anOperatorMigratesTheOldBalancesFromBackendTools() {
        // The operator uid is added before profileTab launches the activity; Backend Tools is
        // clicked here, while the backup test sees no such entry for a user who is not an
        // operator.
        LocalBackend.operators += signUp("Root")
        // One old balance of 70,000 for one number gives the expected summary Checked: 1,
        // Migrated: 1, Errors: 0, and the same 70,000 on the backend afterwards.
        BalanceMigration.oldBalances += mapOf("+2348033333333" to 70_000L)
        // use closes the scenario when the block ends, even when an assertion inside it fails.
        profileTab().use {
            waitFor("Backend Tools")
            compose.onNodeWithText("Backend Tools").performClick()
            compose.onNodeWithText("Migrate all balances").performClick()
            waitFor("Checked: 1 | Migrated: 1 | Errors: 0")
            assertEquals(70_000L, LocalBackend.balance("+2348033333333"))
        }
    }

    @Test
    fun chatBackupSavesRestoresAndEmailsAndOnlyOperatorsSeeBackendTools() {
        signUp("Ada")
        profileTab().use { scenario ->
            compose.onNodeWithText("Chat Backup").performClick()
            compose.onNodeWithText("Local Backup").performClick()
            waitFor("Local backup saved")
            compose.onNodeWithText("Refresh").performClick()
            // Restore matches more than one node, and index 1 clicks the second of them.
            compose.onAllNodesWithText("Restore")[1].performClick()
            waitFor("Finalizing...")

            compose.onNodeWithText("Backup Now").performClick()
            waitFor("Opening email app...")
            lateinit var sent: Intent
            // Robolectric's nextStartedActivity hands back the intent the activity started without
            // running it, so the email step can be checked as an ACTION_SEND carrying
            // EXTRA_STREAM.
            scenario.onActivity { sent = shadowOf(it).nextStartedActivity }
            assertTrue(sent.action == Intent.ACTION_SEND && sent.hasExtra(Intent.EXTRA_STREAM))

            compose.onNodeWithText("Back").performClick()
            compose.waitForIdle()
            // Ada was never added to LocalBackend.operators, so the list shows Chat Backup but not
            // Backend Tools.
            assertTrue(shown("Chat Backup") && !shown("Backend Tools"))
        }
    }

    @Test
    fun changeWalletPinRefusesUnmatchedPinsThenChangesIt() {
        signUp("Ada")
        profileTab().use { scenario ->
            compose.onNodeWithText("Change Wallet PIN").performClick()
            compose.onNodeWithText("Current PIN").performTextInput("1234")
            compose.onNodeWithText("New PIN").performTextInput("4321")
            // The confirmation 4312 differs from the new PIN 4321, so the first Change PIN must be
            // refused with the mismatch message.
            compose.onNodeWithText("Confirm New PIN").performTextInput("4312")
            compose.onNodeWithText("Change PIN").performClick()
            waitFor("New PINs don't match")
            // The field is cleared first because performTextInput adds to the text already there;
            // without it the field would read 43124321.
            compose.onNodeWithText("Confirm New PIN").performTextClearance()
            compose.onNodeWithText("Confirm New PIN").performTextInput("4321")
            compose.onNodeWithText("Change PIN").performClick()
            waitFor("PIN changed successfully")
            assertEquals("4321", app.getSharedPreferences("drarito_prefs", 0).getString("wallet_pin", null))
            lateinit var vm: ChatViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
            // The backend is polled through the activity's ChatViewModel until wallet/pin/status
            // reports has_pin. optBoolean gives false when the key is missing, so the wait keeps
            // polling instead of throwing.
            compose.waitUntil(10_000) { runBlocking { vm.requestJson("wallet/pin/status") }.optBoolean("has_pin") }
            compose.onNodeWithText("Done").performClick()
            compose.waitForIdle()
            // After Done, the success message is gone and the settings list with Change Wallet PIN
            // is back.
            assertTrue(!shown("PIN changed successfully") && shown("Change Wallet PIN"))
        }
    }
}
