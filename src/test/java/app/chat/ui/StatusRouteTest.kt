/*
 * Exercises the status and contact-profile screens of MainActivity. The open helper builds a
 * signed-in user, puts Bola's profile and status in Firestore, launches the activity on a route,
 * and hands back the uid, the scenario and the ChatViewModel. Tests then tap through the UI and
 * poll Firestore with stored inside waitUntil until the expected documents appear, since the
 * writes land asynchronously. Status documents are queried by their uid field, and each view or
 * reaction is a document keyed by the viewer's uid under the status. Conversation ids are the two
 * uids sorted and joined with "_".
 */
package app.chat.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.StatusType
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import localbackend.MusicRoutes
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The status and contact_profile routes, from MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class StatusRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val db get() = FirebaseFirestore.getInstance()
    private val statuses get() = db.collection("statuses")

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /** A new user Ada beside Bola, who posted "Sunset at Lekki"; [seed] adds data for Ada's uid before [route] opens with [args]. */
    private fun open(route: String?, vararg args: Pair<String, String>, seed: suspend (String) -> Unit = {}): Triple<String, ActivityScenario<MainActivity>, ChatViewModel> {
        // Everything runs in one runBlocking, so the account, both profiles, Bola's status and the
        // seed are all stored before the activity starts.
        val uid = runBlocking {
            // createUserWithEmailAndPassword also signs Ada in; the nanoTime in the email keeps
            // each call from hitting an address that is already registered.
            val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada${System.nanoTime()}@example.test", "secret1").await().user!!.uid
            db.collection("users").document(uid).set(mapOf("uid" to uid, "name" to "Ada")).await()
            // Bola's fixed uid "bola" is the value that routes and assertions refer to.
            db.collection("users").document("bola").set(mapOf("uid" to "bola", "name" to "Bola", "phone" to "0803")).await()
            statuses.document("s-bola").set(Status("s-bola", "bola", "Sunset at Lekki")).await()
            // seed receives Ada's new uid, so it can write documents owned by her.
            seed(uid)
            uid
        }
        // commit writes synchronously, so the flag is set before launch and the permissions screen
        // is skipped.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        // Without a route, the plain MainActivity intent opens the home screen; otherwise
        // routeIntent builds the intent from the route and its args.
        val intent = route?.let { routeIntent(it, *args) } ?: Intent(app, MainActivity::class.java)
        storeSession()
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        // lateinit, because vm is only assigned inside the onActivity callback.
        lateinit var vm: ChatViewModel
        scenario.onActivity {
            // ViewModelProvider on the activity returns the same ChatViewModel that the activity's
            // screens use.
            vm = ViewModelProvider(it)[ChatViewModel::class.java]
            // The contact profile shows the view model's selected user, so that user is set to
            // Bola for this route right after launch.
            if (route == "contact_profile") vm.setSelectedUser(User(uid = "bola"))
        }
        return Triple(uid, scenario, vm)
    }

    /**
     * Polls for up to 8 seconds until any node's text equals the given text.
     */
    private fun waitFor(text: String) = compose.waitUntil(8000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Runs a suspending Firestore read to completion, so a waitUntil condition can poll stored
     * data on each check.
     */
    private fun <T> stored(read: suspend () -> T) = runBlocking { read() }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTextASongAndAPhotoArePostedTogetherFromMyStatus() {
        val (uid, scenario) = open(null)
        // The bytes go into the app's cache directory, so the picker result below can point at the
        // file by a file URI.
        val photo = java.io.File(app.cacheDir, "beach.jpg").apply { writeBytes(ByteArray(32) { it.toByte() }) }
        scenario.use {
            waitFor("Status")
            compose.onNodeWithText("Status").performClick()
            waitFor("Tap to add a status update")
            compose.onNodeWithText("My status").performClick()
            compose.onNodeWithText("Text").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Good morning")
            compose.onNodeWithText("Add").performClick()
            compose.onNodeWithText("Add more").performClick()
            compose.onNodeWithText("Music").performClick()
            compose.onNode(hasSetTextAction() and hasText("Song title")).performTextInput("Burna Boy - Last Last")
            compose.onNodeWithText("Add").performClick()
            compose.onNodeWithText("Add more").performClick()
            compose.onNodeWithText("Photo").performClick()
            // The photo button starts a picker activity for a result. The shadow hands the test
            // that intent, and receiveResult answers it with RESULT_OK and the file URI, as a
            // gallery pick would.
            scenario.onActivity {
                val picked = shadowOf(it).nextStartedActivityForResult.intent
                shadowOf(it).receiveResult(picked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            }
            compose.onNode(hasSetTextAction()).performTextInput("Beach")
            compose.onNodeWithText("Add").performClick()
            // The button counts the queued updates: one text, one song and one photo make 3.
            compose.onNodeWithText("Post All (3)").performClick()
            // All three updates land as separate status documents carrying Ada's uid.
            compose.waitUntil(8000) { stored { statuses.whereEqualTo("uid", uid).get().await().size() } == 3 }
            // Maps each stored document's type to its content, giving the keys TEXT, MUSIC and
            // IMAGE.
            val posted = stored { statuses.whereEqualTo("uid", uid).get().await().documents }.associate { it.getString("type") to it.getString("content") }
            assertEquals("Good morning", posted["TEXT"])
            assertEquals("Burna Boy - Last Last", posted["MUSIC"])
            // The IMAGE content holds the caption after a "|" separator; for "…|Beach",
            // substringAfter returns "Beach".
            assertEquals("Beach", posted["IMAGE"]!!.substringAfter("|"))
            waitFor("3 updates posted")
            // The caption is shown after a "· " separator, so the match uses a substring.
            compose.waitUntil(8000) { compose.onAllNodes(hasText("· Beach", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aSongFoundInMyStatusFillsTheTitleAndItsPreview() {
        // MusicRoutes.tracks is shared state that the song search reads; it is cleared again after
        // the test.
        MusicRoutes.tracks += MusicRoutes.Track(2, "Essence", "Wizkid", "", "https://x/2.mp3")
        // The song search goes to the backend, so Ada has its session, as the login leaves it.
        open(null) { AuthViewModel(app).createSessionFromFirebase(null) }.second.use {
            waitFor("Status")
            compose.onNodeWithText("Status").performClick()
            waitFor("Tap to add a status update")
            compose.onNodeWithText("My status").performClick()
            compose.onNodeWithText("Music").performClick()
            // "Wiz" matches only the artist name, since the title "Essence" does not contain it.
            compose.onNode(hasSetTextAction() and hasText("Search songs")).performTextInput("Wiz")
            waitFor("Essence")
            compose.onNodeWithText("Essence").performClick()
            waitFor("🎵 Preview attached")
            // Picking the track fills the title field as artist, " - ", then title, here "Wizkid -
            // Essence".
            compose.onNode(hasSetTextAction() and hasText("Wizkid - Essence")).assertExists()
        }
        MusicRoutes.tracks.clear()
    }

    @Test
    fun anotherUsersStatusOpensByUidRecordsMyViewAndTakesAReactionAndAReply() {
        // The uid argument fills the route's placeholder, which opens Bola's statuses.
        val (uid, scenario) = open("status?uid={uid}", "uid" to "bola")
        // Sorting makes the id the same whichever user starts the chat: a uid "abc" paired with
        // Bola gives "abc_bola".
        val chat = listOf(uid, "bola").sorted().joinToString("_")
        scenario.use {
            waitFor("Sunset at Lekki")
            // Opening the status is enough to store Ada's view under status_views, keyed by her
            // uid.
            compose.waitUntil(8000) { stored { statuses.document("s-bola").collection("status_views").document(uid).get().await().exists() } }
            compose.onNodeWithText("🔥").performClick()
            // Each reacting user gets one reaction document, which holds the emoji.
            compose.waitUntil(8000) { stored { statuses.document("s-bola").collection("status_reactions").document(uid).get().await().getString("emoji") } == "🔥" }
            // The send button carries no text to match, so the clickable nodes are recorded before
            // typing.
            val before = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.id }.toSet()
            compose.onNode(hasSetTextAction()).performTextInput("Where is this?")
            // Typing makes exactly one new clickable node appear, the send button; single fails if
            // there are none or several.
            val send = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.id }.single { it !in before }
            // Matches the send button by its semantics node id.
            compose.onNode(SemanticsMatcher("send") { it.id == send }).performClick()
            compose.waitUntil(8000) {
                // The conversation must hold exactly this one message, so a second send or any
                // stray message keeps the wait from passing.
                stored { db.collection("conversations").document(chat).collection("messages").get().await().documents.map { it.getString("text") } } == listOf("Where is this?")
            }
        }
    }

    @Test
    fun aReshareFromTheViewerPointsBackAtTheOriginal() {
        val (uid, scenario) = open("status?uid={uid}", "uid" to "bola")
        scenario.use {
            waitFor("Sunset at Lekki")
            compose.onNodeWithContentDescription("Share").performClick()
            // Sharing from the viewer posts a new status under Ada's uid, and its
            // resharedFromStatusId names Bola's original.
            compose.waitUntil(8000) { stored { statuses.whereEqualTo("uid", uid).get().await().documents }.any { it.getString("resharedFromStatusId") == "s-bola" } }
        }
    }

    @Test
    fun myStatusShowsWhoViewedAndReacted() {
        // The seed gives Ada her own status, with one view and one 👍 reaction from Bola.
        val (_, scenario) = open("status?uid={uid}") { uid ->
            statuses.document("s-ada").set(Status("s-ada", uid, "Morning run", StatusType.TEXT)).await()
            statuses.document("s-ada").collection("status_views").document("bola").set(mapOf("name" to "Bola")).await()
            statuses.document("s-ada").collection("status_reactions").document("bola").set(mapOf("uid" to "bola", "emoji" to "👍")).await()
        }
        scenario.use {
            waitFor("1 update posted")
            compose.onNodeWithText("My status").assertExists()
            compose.onNode(hasText("Morning run", substring = true)).performClick()
            waitFor("Hold to pause · tap to close")
            waitFor("👍")
            // The 👍 chip and the viewer count each read 1; both open the list.
            compose.onAllNodesWithText("1")[0].performClick()
            waitFor("Viewed by 1")
            // The viewer row joins the name from status_views with the emoji from
            // status_reactions.
            waitFor("Bola 👍")
        }
    }

    @Test
    fun aContactIsBlockedUnblockedAndReported() {
        val (uid, scenario) = open("contact_profile")
        // Reads blockedUsers fresh on each call; a missing field, or one that is not a list, reads
        // as an empty list.
        val blocked = { stored { db.collection("users").document(uid).get().await().get("blockedUsers") as? List<*> }.orEmpty() }
        scenario.use {
            waitFor("Block Bola")
            compose.onNodeWithText("Block Bola").performClick()
            waitFor("Unblock Bola")
            // Blocking adds Bola's uid to Ada's blockedUsers.
            assertEquals(listOf("bola"), blocked())
            compose.onNodeWithText("Unblock Bola").performClick()
            waitFor("Block Bola")
            // Unblocking leaves no uid in the list.
            assertEquals(emptyList<Any>(), blocked())
            compose.onNodeWithText("Report Bola").performClick()
            // The report becomes a single admin_reports document that names Bola as reportedUid.
            compose.waitUntil(8000) { stored { db.collection("admin_reports").whereEqualTo("reportedUid", "bola").get().await().size() } == 1 }
        }
    }

    @Test
    fun aContactIsMessagedAndCalled() {
        val (uid, scenario, vm) = open("contact_profile")
        scenario.use {
            waitFor("Message")
            compose.onNodeWithText("Message").performClick()
            // Message opens the chat whose id is the sorted pair of uids.
            compose.waitUntil(8000) { vm.activeConversationId == listOf(uid, "bola").sorted().joinToString("_") }
            // The open chat has come up over the contact's profile.
            waitFor("⋮")
            // Going back from the chat returns to the profile, where Call is offered.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor("Call")
            compose.onNodeWithText("Call").performClick()
            // Calling sets callUiState to Outgoing with Bola as the contact; any other state fails
            // the cast and keeps the wait going.
            compose.waitUntil(8000) { (vm.callUiState as? CallUiState.Outgoing)?.contact?.uid == "bola" }
        }
    }
}
