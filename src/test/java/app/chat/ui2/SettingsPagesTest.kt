/*
 * Launches MainActivity for a freshly signed-up user and opens a home row. It then walks one
 * settings page per test and checks the stored preference or view-model state. signUp writes the
 * profile, stores the backend session token and sets permissions_requested, all before open
 * launches the activity. open takes the view model from the activity's ViewModelProvider, so it is
 * the instance the screens update.
 */
package app.chat.ui2

import app.chat.ui.storeSession
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppLanguage
import app.chat.AppSettings
import app.chat.NightMode
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings list's Language, Night Mode, Privacy, Security and Status Settings rows and a one-to-one chat's notification settings, from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class SettingsPagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter so each use reads the current application context under Robolectric.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    /**
     * The app's settings store, read back to check saved values.
     */
    private val prefs get() = app.getSharedPreferences("drarito_prefs", 0)

    @Before
    fun setUp() {
        LocalBackend.start()
        // Clears AppSettings.preferences so a value from an earlier test is not reused.
        AppSettings.preferences = null
    }

    /** A new user with a profile, signed in with a stored backend session; returns the uid. */
    private fun signUp(name: String): String = runBlocking {
        // The sign-up leaves the user signed in, so the later call in a test decides the current
        // user.
        val uid = auth.createUserWithEmailAndPassword("$name${System.nanoTime()}@example.test", "secret1").await().user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to name)).await()
        // The current user's ID token is saved as xmpp_token, the session the app's backend calls
        // use.
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).commit()
        prefs.edit().putBoolean("permissions_requested", true).commit()
        uid
    }

    /** MainActivity for the signed-in user, with the home row [row] opened; returns the scenario and the view model. */
    private fun open(row: String): Pair<ActivityScenario<MainActivity>, ChatViewModel> {
        // The session is stored before launch so the activity starts signed in.
        storeSession()
        val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))
        lateinit var vm: ChatViewModel
        scenario.onActivity {
            // ViewModelProvider on the activity returns the activity-scoped instance the screens
            // share.
            vm = ViewModelProvider(it)[ChatViewModel::class.java]
        }
        waitFor(row)
        compose.onNodeWithText(row).performClick()
        return scenario to vm
    }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun languageRowStoresTheChosenLanguage() {
        signUp("Ada")
        // English is set first so that picking Hausa is a change.
        prefs.edit().putString("app_language", "en").commit()
        open("Profile").first.use {
            compose.onNodeWithText("Language").performClick()
            compose.onNodeWithText("Hausa").performClick()
            waitFor("Hausa")
            assertEquals(AppLanguage.HAUSA, AppSettings.getLanguage())
            assertEquals("ha", prefs.getString("app_language", null))
        }
    }

    @Test
    fun nightModeRowTurnsTheNightThemeOn() {
        signUp("Ada")
        prefs.edit().putString("night_mode_setting", "auto").commit()
        open("Profile").first.use {
            // Clicking the row labelled with the current setting, Auto, moves the mode to On.
            compose.onNodeWithText("Auto").performClick()
            waitFor("Night Mode: On")
            assertTrue(NightMode.isNightActive())
            assertEquals("on", prefs.getString("night_mode_setting", null))
        }
    }

    @Test
    fun securityTurnsTwoStepOnAndThePrivacyPageSavesItsSwitches() {
        signUp("Ada")
        val (scenario, vm) = open("Profile")
        scenario.use {
            compose.onNodeWithText("Security").performClick()
            waitFor("Two-step verification on")
            compose.onNodeWithText("Privacy").performClick()
            // Only switches inside the dialog are counted, so the indexes refer to the privacy
            // page alone.
            val switches = compose.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))
            // The fifth switch must already be on when the page opens.
            switches[4].assertIsOn()
            // Turning the first switch off is what sets privacyLastSeen to false after saving.
            switches[0].performClick()
            compose.onNodeWithText("Save Settings").performClick()
            waitFor("✅ Privacy settings saved")
            assertEquals(false, vm.privacyLastSeen.value)
            // Saving closes the dialog.
            assertTrue(compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun statusSettingsSavesWhoSeesTheStatus() {
        signUp("Ada")
        val (scenario, vm) = open("Profile")
        scenario.use {
            compose.onNodeWithText("Status Settings").performScrollTo().performClick()
            compose.onNodeWithText("Only share with…").performClick()
            compose.onNodeWithText("Save Settings").performClick()
            waitFor("✅ Status settings saved")
            // The option is labelled with an ellipsis character but saved with three dots.
            assertEquals("Only share with...", vm.statusVisibility.value)
        }
    }

    @Test
    fun aChatsNotificationSettingsMuteIt() {
        val bola = signUp("Bola")
        signUp("Ada")
        runBlocking {
            // A separate view model is used only for its repository: as Ada, it creates the chat
            // with Bola and sends "hi".
            val chats = ChatViewModel(app).chatRepository
            (chats.getOrCreateConversation(bola) as Result.Success).data.also { chats.sendMessage(it, "hi") }
        }
        // The chat row shows its last message, so "hi" opens it.
        open("hi").first.use {
            compose.onNodeWithText("⋮").performClick()
            compose.onNodeWithText("🔔 Notification Settings").performClick()
            // The first switch on the notification page mutes the chat.
            compose.onAllNodes(isToggleable())[0].performClick()
            compose.onNodeWithText("1 week").performClick()
            compose.onNodeWithText("Save").performClick()
            compose.onNodeWithText("⋮").performClick()
            // Reopening the menu shows "Muted" once the mute is saved.
            compose.waitUntil(5000) { compose.onAllNodesWithText("Muted").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
