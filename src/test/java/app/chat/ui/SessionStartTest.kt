/*
 * Exercises app start-up with and without a stored backend session, sign-in by email and by phone,
 * Log Out, switching users, and settings that must come back after a restart. start clears
 * AppSettings.preferences before each launch. signIn goes through the login screen, so the app
 * stores the session itself. setUp starts the local backend without resetting it, so tests keep
 * apart through unique emails and phone numbers. Checks reach past the screen to shared
 * preferences, FirebaseAuth's current user, the local call database and drawn pixels.
 */
package app.chat.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.firebase.ChatRepository
import app.chat.viewmodel.ChatViewModel
import app.chat.wallpaperThemes
import com.drarito.chat.data.model.Result
import com.drarito.chat.MainActivity
import com.drarito.chat.data.local.AppDatabase
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.AuthRoutes
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/** The start with a stored session, Log Out, and the settings a restart brings back, from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class SessionStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read fetches the preferences file that storeSession writes the backend
     * session to.
     */
    private val session get() = app.getSharedPreferences("drarito_backend_session", 0)

    @Before
    fun setUp() {
        // Unlike the other test classes, the backend is not reset here. Data from earlier tests
        // stays, and uniqueness comes from nanoTime.
        LocalBackend.start()
        AppSettings.preferences = null
        // Committed synchronously so the flag is stored before any activity starts.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
    }

    /** A new start of the app, as after the process ended: the settings are read again. */
    private fun start(): ActivityScenario<MainActivity> {
        AppSettings.preferences = null
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /** Ada, who has a profile, signs in on the login screen and reaches the home tabs. */
    private fun signIn(): ActivityScenario<MainActivity> {
        // The nanoTime suffix gives every signIn a new account.
        val email = "ada${System.nanoTime()}@example.test"
        runBlocking {
            val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").await().user!!.uid
            FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to "Ada")).await()
        }
        // Creating the account signed it in, so it is signed out to make the start show the login
        // screen.
        FirebaseAuth.getInstance().signOut()
        val scenario = start()
        compose.waitForText("Sign in")
        // The email field is matched by its Email label together with its text action.
        compose.onNode(hasSetTextAction() and hasText("Email")).performTextInput(email)
        compose.onNodeWithText("Password").performTextInput("secret1")
        compose.onNodeWithText("Sign in").performClick()
        compose.waitForText("Chats")
        return scenario
    }

    @Test
    fun aSecondStartWithTheStoredSessionShowsTheHomeTabs_aSessionNoLongerTakenShowsLogin() {
        // The first scenario is closed right after sign-in, so the next launch has only what was
        // stored.
        signIn().close()
        start().use {
            compose.waitForText("Chats")
            compose.onNodeWithText("Sign in").assertDoesNotExist()
        }
        // Signing Firebase out revokes the token the session holds.
        FirebaseAuth.getInstance().signOut()
        start().use { compose.waitForText("Sign in") }
    }

    @Test
    fun aStartWhoseFirebaseUserIsGoneSignsItBackInFromTheStoredSession() {
        // For a non-negative nanoTime, 1,000,000 plus the remainder mod 9,000,000 lies in
        // 1,000,000 to 9,999,999, giving 0803 plus seven digits. For example, a remainder of
        // 234,567 gives 08031234567.
        val number = "0803" + (1_000_000 + (System.nanoTime() % 9_000_000))
        // The leading 0 becomes +234, so 08031234567 becomes +2348031234567.
        val phone = "+234" + number.removePrefix("0")
        // A profile with id ada plus the number and this phone is written with no Firebase account
        // behind it. The last assertion expects the phone sign-in to end up under this id.
        runBlocking { FirebaseFirestore.getInstance().collection("users").document("ada$number").set(mapOf("uid" to "ada$number", "name" to "Ada", "phone" to phone)).await() }
        FirebaseAuth.getInstance().signOut()
        start().use {
            compose.onNodeWithText("Phone").performClick()
            compose.onNode(hasSetTextAction()).performTextInput(number)
            compose.onNodeWithText("Send code").performClick()
            compose.waitForText("I have read and agree to the Terms")
            // The terms list is found as the scrollable node that contains Full Web Terms. It is
            // scrolled 5000 pixels down through its ScrollBy action before the agreement box is
            // ticked.
            compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Full Web Terms"))).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 5000f) }
            compose.onNodeWithText("I have read and agree to the Terms").performClick()
            compose.onNodeWithText("Accept").performClick()
            compose.waitForText("Code sent to $phone")
            // AuthRoutes.codes holds what the local backend sent to each phone. The pair's first
            // value is typed as the code.
            compose.onNode(hasSetTextAction() and hasText("Code sent", substring = true)).performTextInput(AuthRoutes.codes[phone]!!.first)
            compose.onNodeWithText("Verify").performClick()
            compose.waitForText("Chats")
        }
        FirebaseAuth.getInstance().signOut()
        // With Firebase signed out again, this start must sign the user back in from the stored
        // session. The current uid must then be the profile id seeded above.
        start().use { compose.waitForText("Chats") }
        assertEquals("ada$number", FirebaseAuth.getInstance().currentUser?.uid)
    }

    @Test
    fun logOutAfterItsConfirmationShowsLoginAndSoDoesALaterStart() {
        signIn().use {
            compose.onNodeWithText("\u2630 Menu").performClick()
            // Log Out is clicked twice: the menu entry, then the button in the confirmation
            // dialog.
            compose.onNodeWithText("Log Out").performClick()
            compose.waitForText("Log out?")
            compose.onNodeWithText("Log Out").performClick()
            compose.waitForText("Sign in")
        }
        // Log Out must also remove the stored backend token. Otherwise the later start would sign
        // back in.
        assertNull(session.getString("xmpp_token", null))
        start().use { compose.waitForText("Sign in") }
    }

    @Test
    fun theNextUserSignedInAfterLogOutStopsThePreviousUsersListeners() {
        val bolaEmail = "bola${System.nanoTime()}@example.test"
        // Bola's account is created up front and then signed out by signIn, so he can sign in
        // later with this email.
        val bola = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword(bolaEmail, "secret1").await().user!!.uid
            .also { FirebaseFirestore.getInstance().collection("users").document(it).set(mapOf("uid" to it, "name" to "Bola")).await() } }
        // The call log is read straight from the local database, per owner uid.
        val calls = AppDatabase.getInstance(app).callDao()
        signIn().use {
            // Ada opens her chat with Bola, which makes her local store; after her Log Out, Bola signs in and opens it, which makes his.
            val ada = FirebaseAuth.getInstance().currentUser!!.uid
            // A new ChatRepository sends Ada's message, so her chat with Bola appears in the list.
            runBlocking { ChatRepository().run { sendMessage((getOrCreateConversation(bola) as Result.Success).data, "See you at noon") } }
            compose.waitForText("See you at noon")
            compose.onNodeWithText("See you at noon").performClick()
            compose.onNodeWithText("←").performClick()
            compose.onNodeWithText("\u2630 Menu").performClick()
            compose.onNodeWithText("Log Out").performClick()
            compose.waitForText("Log out?")
            compose.onNodeWithText("Log Out").performClick()
            compose.waitForText("Sign in")
            // Replacement clears whatever text the login fields still hold before typing Bola's
            // details.
            compose.onNode(hasSetTextAction() and hasText("Email")).performTextReplacement(bolaEmail)
            compose.onNodeWithText("Password").performTextReplacement("secret1")
            compose.onNodeWithText("Sign in").performClick()
            compose.waitForText("See you at noon")
            compose.onNodeWithText("See you at noon").performClick()
            // Ada's call to Cara, made elsewhere, stays out of this phone's log: Ada's store listens no more. Cara's call to Bola comes in.
            runBlocking { listOf(ada to "cara", "cara" to bola).forEach { (from, to) -> FirebaseFirestore.getInstance().collection("calls").document("$from-$to")
                .set(mapOf("callerUid" to from, "calleeUid" to to, "type" to "audio", "status" to "ringing", "createdAt" to Timestamp.now())).await() } }
            // Only Cara's call to Bola may enter Bola's log, so his count must reach exactly one.
            compose.waitUntil(5_000) { runBlocking { calls.countForOwner(bola) } == 1 }
            // The pause gives Ada's call time to be written if a listener of hers were still
            // running, so the zero below is not read too early.
            Thread.sleep(500)
            assertEquals(0, runBlocking { calls.countForOwner(ada) })
        }
    }

    /** Whether the open chat is drawn, behind its "←", in the first colour of [wallpaper] (its gradient moves it by a shade at most). */
    private fun ActivityScenario<MainActivity>.drawnIn(wallpaper: String): Boolean {
        // The sample point is the top-left of the ← node's bounds in window coordinates, where the
        // chat background shows.
        val corner = compose.onNodeWithText("←").fetchSemanticsNode().boundsInWindow.topLeft
        var pixel = 0
        onActivity { val view = it.window.decorView
            // Draws the whole decor view into an ARGB_8888 bitmap and reads the single pixel at
            // that point.
            pixel = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { bitmap -> view.draw(Canvas(bitmap)) }.getPixel(corner.x.toInt(), corner.y.toInt()) }
        val drawn = Color(pixel)
        // wallpaperThemes pairs a name with a list of colours. The first colour of the matching
        // entry is the target, and first throws if no entry has that name.
        val top = wallpaperThemes.first { it.first == wallpaper }.second.first()
        // Channels are in 0..1, so a summed difference under 0.02 is about 5 of 255 across red,
        // green and blue.
        return abs(drawn.red - top.red) + abs(drawn.green - top.green) + abs(drawn.blue - top.blue) < 0.02f
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fontSizeAndWallpaperComeBackAfterARestart() {
        signIn().use { scenario ->
            // Ada's chat with Bola is drawn with the default wallpaper until another is chosen.
            runBlocking { ChatViewModel(app).chatRepository.run { sendMessage((getOrCreateConversation("bola") as Result.Success).data, "See you at noon") } }
            compose.waitForText("See you at noon")
            compose.onNodeWithText("See you at noon").performClick()
            assertTrue(scenario.drawnIn("default"))
            compose.onNodeWithText("←").performClick()
            compose.onNodeWithText("Profile").performClick()
            compose.onNodeWithText("Font Size").performScrollTo().performClick()
            compose.onNodeWithText("Large").performClick()
            compose.onNodeWithText("Chat Wallpaper").performScrollTo().performClick()
            compose.onNodeWithText("sunset").performClick()
        }
        // The in-memory settings are set back to 15f and default before the restart. Whatever the
        // next start shows must therefore come from storage.
        AppSettings.fontSize.value = 15f
        AppSettings.defaultWallpaper.value = "default"
        start().use { scenario ->
            compose.waitForText("See you at noon")
            compose.onNodeWithText("See you at noon").performClick()
            assertTrue(scenario.drawnIn("sunset"))
            compose.onNodeWithText("←").performClick()
            compose.onNodeWithText("Profile").performClick()
            // performScrollTo fails when no node shows the text, so these two calls check that
            // Large and sunset are both displayed.
            compose.onNodeWithText("Large").performScrollTo()
            compose.onNodeWithText("sunset").performScrollTo()
        }
    }

    @Test
    fun aPrivacyChoiceComesBackAfterARestart() {
        signIn().use {
            compose.onNodeWithText("Profile").performClick()
            compose.onNodeWithText("Privacy").performScrollTo().performClick()
            // Toggles the first switch inside the privacy dialog.
            compose.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))[0].performClick()
            compose.onNodeWithText("Save Settings").performClick()
            compose.waitForText("Privacy settings saved")
        }
        // The chats tab's drawer opens the same page.
        start().use {
            compose.waitForText("Chats")
            compose.onNodeWithText("\u2630 Menu").performClick()
            compose.onNodeWithText("Privacy & Security").performClick()
            // The first switch must read off after the restart, matching the state saved before
            // it.
            compose.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))[0].assertIsOff()
        }
    }
}
