/*
 * Drives several routes from MainActivity under Robolectric, with the local backend reset before
 * every test. A test first signs up one or more users with signUp. The last signUp leaves its user
 * signed in to FirebaseAuth with a stored token. launch then stores the full session and may
 * deep-link a route. Screens are driven through Compose semantics and checked against the view
 * model or the backend: the rating prompt, joining a group from an invite link, the referral
 * screen, the admin routes and a telemedicine call.
 */
package app.chat.ui

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.CreateInviteResponse
import app.api.RedPacketSuccess
import app.api.createGroupInvite
import app.chat.AppSettings
import app.chat.firebase.BackendClient
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import localbackend.Tokens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The routes' screens and the start's rating prompt, from MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RouteScreensTest {
    /**
     * An empty rule, since each test launches its own activity through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Creating an account signs that account in, so each signUp changes the current user of this
     * shared instance.
     */
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /**
     * Writes only the token. storeSession, called from launch, later adds the uid and phone of
     * whoever is signed in at that moment.
     */
    private fun session(token: String) =
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", token).commit()

    /** A new user with a profile, signed in, whose backend token is stored; returns the uid. */
    private fun signUp(name: String): String = runBlocking {
        val uid = auth.createUserWithEmailAndPassword("$name${System.nanoTime()}@example.test", "secret1").await().user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to name, "phone" to "+234801$name")).await()
        // The ID token is read without forcing a refresh.
        session(auth.currentUser!!.getIdToken(false).await().token!!)
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        uid
    }

    /** MainActivity for the signed-in user; [route] is the action an intent hands the app. */
    private fun launch(route: String? = null): Pair<ActivityScenario<MainActivity>, ChatViewModel> {
        storeSession()
        // Without a route, a plain intent opens the app's start destination.
        val scenario = ActivityScenario.launch<MainActivity>(route?.let { routeIntent(it) } ?: Intent(app, MainActivity::class.java))
        lateinit var vm: ChatViewModel
        scenario.onActivity {
            vm = ViewModelProvider(it)[ChatViewModel::class.java]
        }
        compose.waitForIdle()
        return scenario to vm
    }

    private fun waitFor(text: String, substring: Boolean = true) =
        compose.waitUntil(5000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theRatingDialogOpensOnTheFifthStartOnlyOnce() {
        signUp("Ada")
        // app_opens is preset to 4, so this launch is the fifth start named in the test.
        app.getSharedPreferences("drarito_app_state", 0).edit().putInt("app_opens", 4).commit()
        val (scenario, vm) = launch()
        scenario.use {
            waitFor("Submit")
            compose.onNodeWithText("Not Now").performClick()
            compose.waitForIdle()
            assertFalse(vm.showRatingDialog.value)
            // Calling checkRatingPrompt again after Not Now must leave the dialog closed, since
            // the prompt is offered only once.
            vm.checkRatingPrompt(app)
            assertFalse(vm.showRatingDialog.value)
        }
    }

    @Test
    fun joinGroupPreviewsTheInviteAndOpensTheGroupChat() {
        signUp("Bola")
        // Binds the literal token bola-token to Bola's uid, so the invite created with that token
        // below is made as Bola.
        Tokens.register("bola-token", auth.currentUser!!.uid)
        val invite = runBlocking { createGroupInvite("book-club", "bola-token") as RedPacketSuccess }.data as CreateInviteResponse
        // Ada signs up second, so she is the user the activity starts with, and Bola stays the
        // group's only member.
        signUp("Ada")
        val (scenario, vm) = launch("join_group")
        scenario.use {
            compose.onNode(hasSetTextAction()).performTextInput(invite.deepUrl)
            // The preview shows 1 members because only Bola belongs to book-club before Ada joins.
            waitFor("1 members")
            compose.onNodeWithText("Join Group").performClick()
            waitFor("Message")
            assertEquals("book-club", vm.activeConversationId)
        }
    }

    @Test
    fun theInviteScreenSharesTheCodeAndAppliesAFriends() {
        signUp("Bola")
        // The code is fetched while Bola is signed in, so Ada later applies Bola's code.
        val bolaCode = runBlocking { BackendClient(app).fetchReferralInfo() }.referralCode
        signUp("Ada")
        launch().first.use {
            compose.onNodeWithText("Profile").performClick()
            compose.onNodeWithText("Invite friends").performSemanticsAction(SemanticsActions.OnClick)
            waitFor("Your invite code")
            compose.onNodeWithText("Share invite 📤").assertExists()
            compose.onNode(hasSetTextAction()).performTextInput(bolaCode)
            compose.onNodeWithText("Apply").performClick()
            waitFor("✓ Referral applied ✓")
        }
    }

    @Test
    fun theAdminRoutesOpenTheirScreens() {
        // signUp returns the uid, and adding it to operators makes Root an operator before the
        // admin routes open.
        LocalBackend.operators += signUp("Root")
        launch("admin_financial").first.use {
            // The number matches the phone signUp stored for Root: +234801 followed by the name.
            compose.onNode(hasSetTextAction() and hasText("Phone number")).performTextInput("+234801Root")
            // onFirst picks the first of the nodes labelled Search.
            compose.onAllNodesWithText("Search").onFirst().performClick()
            waitFor("Root", substring = false)
        }
        // Each launch makes a new activity for the same signed-in user, and use closes it before
        // the next launch.
        launch("admin_faq").first.use { waitFor("Answer") }
        launch("kyc").first.use { waitFor("Verify BVN") }
        launch("support_bot").first.use { waitFor("Help & Support") }
        launch("admin_role_assignment").first.use {
            waitFor("Support Roles")
            assertTrue(compose.onAllNodes(hasText("Customer Service")).fetchSemanticsNodes().isNotEmpty())
        }
    }

    /**
     * The h1200dp qualifier gives this test a 1200dp tall screen.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun theTelemedicineRouteJoinsAnAcceptedConsultationByVideo() {
        val doctor = signUp("Dr")
        val patient = signUp("Ada")
        runBlocking {
            // The consultation is seeded as accepted, with Ada as patient and Dr as doctor. Ada is
            // the signed-in user because she signed up last.
            FirebaseFirestore.getInstance().collection("consultations").document("c1").set(mapOf("id" to "c1", "patientUid" to patient,
                "patientName" to "Ada", "doctorUid" to doctor, "doctorName" to "Dr", "symptoms" to "cough", "status" to "accepted")).await()
        }
        val (scenario, vm) = launch("telemedicine")
        scenario.use {
            waitFor("Join", substring = false)
            compose.onNodeWithText("Join").performClick()
            // Tapping Join must start an outgoing call, and its callee must be the doctor's uid.
            compose.waitUntil(5000) { vm.callUiState is CallUiState.Outgoing }
            assertEquals(doctor, (vm.callUiState as CallUiState.Outgoing).call.calleeUid)
        }
    }
}
