/*
 * Drives MainActivity under Robolectric through account, group, consultation, update and
 * chat-clearing flows. Each test seeds Firebase and the local backend, clicks through the screens,
 * and checks the documents or preferences the app wrote. signUp creates and signs in an auth user,
 * writes its users document and stores its ID token, so the last account signed up is the one the
 * app runs as. launch starts the activity, on a route when one is given, and hands its
 * ChatViewModel to a prepare callback. Firestore checks poll with waitUntil, because the app
 * writes asynchronously after each click.
 */
package app.chat.ui

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Account, group and consultation jobs whose built screens give the way in, from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class VmJobsRoutesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so the application context is fetched on each use instead of being held by the
     * test instance.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        LocalBackend.start()
        // Cleared before every test, so no preferences object from an earlier test stays set.
        AppSettings.preferences = null
        // commit() writes synchronously, so the flag is stored before any activity in the test
        // reads it.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
    }

    /** A signed-in user with a profile of [fields] and a backend session; returns the uid. */
    private fun signUp(name: String, vararg fields: Pair<String, Any>): String = runBlocking {
        // The nanoTime suffix makes each email unique, so repeated sign-ups never hit an existing
        // account. Creating the account also makes it FirebaseAuth's current user, so the last
        // signUp call decides who is signed in.
        val uid = auth.createUserWithEmailAndPassword("$name${System.nanoTime()}@example.test", "secret1").await().user!!.uid
        // The map sum puts uid and name first, and any entry of fields with the same key replaces
        // them; a pair such as doctorStatus adds one more field.
        db.collection("users").document(uid).set(mapOf("uid" to uid, "name" to name) + fields).await()
        // The current user is the account just created, so its ID token is the one stored under
        // xmpp_token in the backend session preferences.
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).commit()
        uid
    }

    /** MainActivity for the signed-in user, opening [route] when one is given. */
    private fun launch(route: String? = null, user: User = User(uid = auth.currentUser!!.uid, name = "Ada"), prepare: (ChatViewModel) -> Unit = {}): ActivityScenario<MainActivity> {
        storeSession()
        // With no route, a plain launch intent for MainActivity is used; otherwise routeIntent
        // builds one for the route.
        return ActivityScenario.launch<MainActivity>(route?.let { routeIntent(it) } ?: android.content.Intent(app, MainActivity::class.java)).also { scenario ->
            scenario.onActivity {
                // prepare runs on the main thread inside onActivity, after launch returns, and
                // gets the view model ViewModelProvider keeps for that activity.
                prepare(ViewModelProvider(it)[ChatViewModel::class.java])
            }
        }
    }

    @Test
    fun forgotPasswordMailsTheResetLinkFromTheLogin() {
        val email = "reset${System.nanoTime()}@example.test"
        // Signing out after creating the account leaves no signed-in user when MainActivity
        // starts.
        runBlocking { auth.createUserWithEmailAndPassword(email, "secret1").await(); auth.signOut() }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The field is found by its Email label, and the same node is reused for the later
            // replacement.
            val emailField = compose.onNode(hasSetTextAction() and hasText("Email"))
            emailField.performTextInput("nobody@example.test")
            compose.onNodeWithText("Forgot password?").performClick()
            // An unknown address first gets the error text, which shows the reset is attempted
            // with whatever the field holds.
            compose.waitForText("There is no user record for this email.")
            // performTextReplacement swaps the whole text, so the real address is not appended to
            // the unknown one.
            emailField.performTextReplacement(email)
            compose.onNodeWithText("Forgot password?").performClick()
            compose.waitForText("Reset link sent to $email")
        }
    }

    @Test
    fun aGroupAdminPromotesDemotesAndRemovesAMemberFromTheGroupInfo() {
        val bola = signUp("Bola")
        val cy = signUp("Cy")
        val ada = signUp("Ada")
        // ada signed up last and is the current user, so she creates the group with bola and cy as
        // members. The cast throws if the repository returns anything but Result.Success.
        val group = runBlocking { (ChatViewModel(app).chatRepository.createGroupConversation("Book club", "", "", false, listOf(bola, cy)) as Result.Success).data }
        val doc = db.collection("conversations").document(group)
        // Fetches the document on every call, so each waitUntil poll sees the latest write.
        fun field(name: String) = runBlocking { doc.get().await().get(name) }
        launch().use {
            compose.waitForText("Book club")
            // The first click opens the conversation from the list. The second, on the name now
            // shown in the chat, leads to the group info where the members are listed.
            compose.onNodeWithText("Book club").performClick()
            compose.waitForText("Book club")
            compose.onNodeWithText("Book club").performClick()
            compose.waitForText("Bola")
            // Each member but oneself has a menu, in the group's order.
            val menu = { row: Int -> compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Bola")))[row].performClick() }
            // Row 0 is bola's menu; promoting him turns adminIds from [ada] into [ada, bola].
            menu(0)
            compose.onNodeWithText("Make admin").performClick()
            // The comparison is order-sensitive, because the stored array comes back as a List
            // compared with equals.
            compose.waitUntil(5000) { field("adminIds") == listOf(ada, bola) }
            menu(0)
            compose.onNodeWithText("Remove admin").performClick()
            compose.waitUntil(5000) { field("adminIds") == listOf(ada) }
            // Row 1 is cy's menu, so removing cy leaves participantIds as [ada, bola].
            menu(1)
            compose.onNodeWithText("Remove from group").performClick()
            compose.waitUntil(5000) { field("participantIds") == listOf(ada, bola) }
        }
    }

    @Test
    fun aDoctorEndsTheAcceptedConsultationFromTheTelemedicineRoute() {
        val patient = signUp("Pat")
        // The doctor signs up last, so the app runs as the approved doctor.
        val doctor = signUp("Doc", "doctorStatus" to "approved")
        // The id is built from the doctor's uid, which keeps the document distinct on each run.
        val consultation = db.collection("consultations").document("c-$doctor")
        runBlocking {
            consultation.set(mapOf("id" to consultation.id, "patientUid" to patient, "patientName" to "Pat", "doctorUid" to doctor,
                "doctorName" to "Doc", "symptoms" to "cough", "status" to "accepted")).await()
        }
        launch("telemedicine", User(uid = doctor, name = "Doc", doctorStatus = "approved")).use {
            compose.waitForText("Doctor")
            compose.onNodeWithText("Doctor").performClick()
            compose.waitForText("End consultation")
            compose.onNodeWithText("End consultation").performClick()
            // Passes only once the stored status reads completed, within five seconds.
            compose.waitUntil(5000) { runBlocking { consultation.get().await().getString("status") } == "completed" }
        }
    }

    @Test
    fun theStartOffersANewerBuildFromTheUpdateConfig() {
        // Written before launch so the start finds it; the test relies on 999_999 being above the
        // running build's version code.
        runBlocking { db.collection("config").document("appUpdate").set(mapOf("versionCode" to 999_999L, "versionName" to "99.0")).await() }
        signUp("Ada")
        launch().use {
            compose.waitForText("Later")
            compose.onNodeWithText("Later").performClick()
            // Dismissing with Later stores the offered version code. Until that write lands,
            // getLong returns its 0 default and the check keeps failing.
            compose.waitUntil(5000) { app.getSharedPreferences("drarito_app_state", 0).getLong("dismissed_update_version_code", 0L) == 999_999L }
        }
    }

    @Test
    fun aContactsChatHistoryIsClearedOnlyOnceConfirmed() {
        val bola = signUp("Bola")
        val ada = signUp("Ada")
        // Direct chats are keyed by the two uids, sorted and joined with an underscore, so "a1"
        // and "b2" give "a1_b2" whichever side opens the chat.
        val chat = db.collection("conversations").document(listOf(ada, bola).sorted().joinToString("_"))
        // The dotted path reads ada's entry in the clearedAt map, which stays null until she
        // clears the chat.
        fun cleared() = runBlocking { chat.get().await().get("clearedAt.$ada") }
        // The contact is selected through prepare, before the test waits for the profile screen.
        launch("contact_profile") { it.setSelectedUser(User(uid = bola)) }.use {
            compose.waitForText("Clear Chat History")
            // substring matching lets the button label carry text beyond these words.
            compose.onNodeWithText("Clear Chat History", substring = true).performClick()
            compose.onNodeWithText("Cancel").performClick()
            // waitForIdle lets any work started by Cancel settle before the document is read.
            compose.waitForIdle()
            assertEquals(null, cleared())
            compose.onNodeWithText("Clear Chat History", substring = true).performClick()
            compose.waitForText("Clear chat history?")
            // Only this confirm, after Cancel left the field unset, is expected to write the clear
            // time.
            compose.onNodeWithText("Clear").performClick()
            compose.waitUntil(5000) { cleared() != null }
            compose.waitForText("Chat cleared")
        }
    }
}
