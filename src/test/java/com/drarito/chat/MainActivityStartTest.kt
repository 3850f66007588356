/*
 * Launches MainActivity for each test through ActivityScenario and checks what it shows or loads.
 * Before every launch, setUp starts LocalBackend and drops the loaded settings. One test signs a
 * user in by writing straight to AuthViewModel's authState, and another cycles NightMode. The last
 * writes preferences before launch and reads them back from AppSettings after the activity has
 * closed.
 */
package com.drarito.chat

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.chat.viewmodel.AuthViewModel
import com.drarito.chat.data.model.AuthState
import com.drarito.chat.data.model.User
import app.chat.AppLanguage
import app.chat.AppSettings
import app.chat.BackgroundColor
import app.chat.NightMode
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program's start: MainActivity launched under Robolectric with the stand-ins running. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        LocalBackend.start()
        // The settings object outlives an activity; a fresh process starts with none loaded.
        AppSettings.preferences = null
    }

    /**
     * Waiting for Compose to go idle means the first screen is drawn before any assertion runs.
     */
    private fun launch(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { compose.waitForIdle() }

    @Test
    fun withoutSessionStartsAtLogin() {
        launch().use {
            compose.onNodeWithText("Sign in").assertExists()
        }
    }

    @Test
    fun signedInUserGetsHomeTabsAndBackReturnsToChat() {
        // Stored with commit() before launch, so the activity sees the flag when it starts.
        context.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        launch().use { scenario ->
            scenario.onActivity { ViewModelProvider(it)[AuthViewModel::class.java].authState.value = AuthState.Authenticated(User(uid = "ada", name = "Ada")) }
            // The signed-in state is set on the ViewModel held for the activity, so no sign-in
            // flow runs; several nodes can read 'Chats', hence onFirst.
            compose.onAllNodesWithText("Chats").onFirst().assertExists()
            compose.onNodeWithText("Profile").performClick()
            compose.onNodeWithText("Ada").assertExists()
            // Back from the Profile tab returns to the chats tab, so the profile name no longer
            // shows.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.onNodeWithText("Ada").assertDoesNotExist()
        }
    }

    @Test
    fun nightModeCyclesAndTheThemeFollows() {
        launch().use {
            NightMode.nightModeSetting.value = "auto"
            // The setting cycles from auto to on to off and back to auto, and each toggle returns
            // the new value.
            assertEquals("on", NightMode.toggleNightModeSetting())
            assertTrue(NightMode.isNightActive())
            // BackgroundColor is read while night is on and compared after switching off, showing
            // that the theme colour follows the mode.
            val night = BackgroundColor
            assertEquals("off", NightMode.toggleNightModeSetting())
            assertNotEquals(night, BackgroundColor)
            assertEquals("auto", NightMode.toggleNightModeSetting())
        }
    }

    @Test
    fun settingsComeBackAfterARestart() {
        // Written before launch, as saved state from an earlier run would be.
        context.getSharedPreferences("drarito_prefs", 0).edit()
            .putString("chat_font_name", "Serif").putFloat("chat_font_size", 18f)
            .putString("chat_wallpaper", "ocean").putString("app_language", "yo")
            .putString("night_mode_setting", "on").putString("chat_wallpaper_c1", "sunset").commit()
        // Opening and closing the activity is enough to load the preferences; the checks read
        // AppSettings after it closes.
        launch().close()
        assertEquals("Serif", AppSettings.getFontName())
        assertEquals(18f, AppSettings.getFontSize())
        assertEquals("ocean", AppSettings.defaultWallpaper.value)
        // The stored code 'yo' is read back as AppLanguage.YORUBA.
        assertEquals(AppLanguage.YORUBA, AppSettings.getLanguage())
        assertEquals("on", NightMode.nightModeSetting.value)
        assertTrue(NightMode.isNightActive())
        // A per-conversation wallpaper is stored under chat_wallpaper_ plus the conversation id,
        // so c1 reads 'sunset'.
        assertEquals("sunset", AppSettings.getWallpaper("c1"))
    }
}
