package app.chat.ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.chat.core.AppServices
import app.chat.firebase.BackendClient
import app.chat.viewmodel.AuthViewModel
import com.drarito.chat.data.model.AuthState
import com.drarito.chat.data.model.User
import localbackend.LocalBackend
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app root from its start: the route it opens on and the home screen's tabs. */
@RunWith(RobolectricTestRunner::class)
class AppRootTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        LocalBackend.start()
        LocalBackend.reset()
    }

    private fun start() = rule.setContent { AppRoot(AppServices(BackendClient(context)), null, null, null, {}, {}) }

    private fun authViewModel() = ViewModelProvider(rule.activity)[AuthViewModel::class.java]

    @Test
    fun withoutStoredSessionTheLoginScreenShows() {
        start()
        rule.onNodeWithText("Sign in").assertExists()
    }

    @Test
    fun withStoredSessionTokenTheBootRouteShows() {
        context.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", "t").commit()
        start()
        rule.onNodeWithText("drariTo").assertExists()
        rule.onNodeWithText("Sign in").assertDoesNotExist()
    }

    @Test
    fun signedInUserGetsHomeTabsAndBackReturnsToChat() {
        context.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        start()
        rule.runOnUiThread { authViewModel().authState.value = AuthState.Authenticated(User(uid = "ada", name = "Ada")) }
        rule.waitForIdle()
        rule.onNodeWithText("Chats").assertExists()
        rule.onNodeWithText("Profile").performClick()
        rule.onNodeWithText("Ada").assertExists()
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        rule.onNodeWithText("Ada").assertDoesNotExist()
    }
}
