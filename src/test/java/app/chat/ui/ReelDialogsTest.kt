/*
 * Tests the reels screen's dialogs (tip, comments, editing the user's own reel, past reels and
 * posting a new one) from MainActivity on the reels route. onReels does the setup for every test:
 * it signs a new user in, empties the reels collection, stores the one reel that make returns,
 * launches the activity and runs the test body with the uid. The scenario it launches is kept in a
 * field so bodies can reach the activity. clickAbove finds icon buttons by the label drawn under
 * them, and field reads one stored value of a reel. Results are checked in Firestore or
 * LocalBackend balances.
 */
package app.chat.ui

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.User
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date

/** Clicks the icon button drawn just above [label] (the reel and call screens label their icons below them). */
internal fun ComposeTestRule.clickAbove(label: String) {
    // Waits up to 5 s for the label to appear before measuring it.
    waitUntil(5000) { onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty() }
    val under = onNodeWithText(label).fetchSemanticsNode().boundsInRoot
    val buttons = onAllNodes(hasClickAction())
    val nodes = buttons.fetchSemanticsNodes()
    // Keeps clickable nodes whose centre is within the label's width and whose bottom is at or
    // above the label's top, with 1 px of slack, then takes the nearest. For example, with the
    // label's top at 500 and buttons ending at 498 and 300, the gaps are 2 and 200, so the first
    // is chosen; minBy throws if none qualifies.
    val above = nodes.filter { it.boundsInRoot.center.x in under.left..under.right && it.boundsInRoot.bottom <= under.top + 1 }
        .minBy { under.top - it.boundsInRoot.bottom }
    // indexOf maps the chosen node back to its place in the same fetched list, so the matching
    // interaction is clicked.
    buttons[nodes.indexOf(above)].performClick()
}

/** The reels screen's dialogs from MainActivity: tip, comments, the own reel's editor and the past reels. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ReelDialogsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val reels = FirebaseFirestore.getInstance().collection("reels")
    /**
     * Set inside onReels before body runs, and valid only while that scenario is open.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Signs a user in, stores the reel [make] gives for the uid and opens the reels route. */
    private fun onReels(make: (String) -> Reel?, body: (String) -> Unit) {
        LocalBackend.start()
        AppSettings.preferences = null
        val app: Application = ApplicationProvider.getApplicationContext()
        val uid = runBlocking {
            val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada${System.nanoTime()}@example.test", "secret1").await().user!!.uid
            FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to "Ada")).await()
            // Every existing reel is deleted first, so the screen shows only the reel made for
            // this test.
            reels.get().await().documents.forEach { it.reference.delete().await() }
            // make may return null, leaving no reels at all.
            make(uid)?.let { reels.document(it.id).set(it.toMap()).await() }
            uid
        }
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        // The activity is opened straight on the reels route, and use closes it after body
        // returns.
        storeSession()
        ActivityScenario.launch<MainActivity>(routeIntent("reels")).use { scenario ->
            this.scenario = scenario
            body(uid)
        }
    }

    /**
     * The author is a uid; expiresAt is now plus hours × 3_600_000 ms, so hours = -1 gives a reel
     * that expired an hour ago; the Long literal keeps the product a Long.
     */
    private fun reel(id: String, author: String, hours: Int) = Reel(id, author, "Bola", "🦊", "http://127.0.0.1:9/$id.mp4", caption = "Sunset $id",
        commentCount = 3, expiresAt = Timestamp(Date(System.currentTimeMillis() + hours * 3_600_000L)))

    /**
     * Reads one field of the stored reel, or null if it is absent.
     */
    private fun field(id: String, name: String) = runBlocking { reels.document(id).get().await().get(name) }

    @Test
    fun aTipOnAnotherUsersReelPaysItsCreator() = onReels({ reel("t1", "bola", 1) }) { uid ->
        LocalBackend.credit(uid, 80_000)
        compose.clickAbove("Tip")
        compose.waitForText("Balance: NGN 800.00")
        // The send button stays disabled until an amount is typed.
        compose.onNodeWithText("Send tip").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("120")
        compose.onNodeWithText("Send tip").performClick()
        // A tip of 120 reaches the author as 12_000 in wallet units.
        compose.waitUntil(5000) { LocalBackend.balance("bola") == 12_000L }
        // The tip's answer is the wallet balance the dialog shows next time.
        lateinit var vm: ChatViewModel
        scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
        // 80_000 − 12_000 = 68_000 is the value lastSeenMillis must reach.
        compose.waitUntil(5000) { vm.lastSeenMillis.value == 68_000L }
    }

    @Test
    fun aCommentIsSentFromTheCommentsDialog() = onReels({ reel("c1", "bola", 1) }) {
        // The comment button is the icon above the comment count, which is 3 in the seeded reel.
        compose.clickAbove("3")
        compose.onNode(hasSetTextAction()).performTextInput("Lovely")
        compose.onNodeWithText("Send").performClick()
        // Sending one comment raises the stored count from 3 to 4.
        compose.waitUntil(5000) { field("c1", "commentCount") == 4L }
    }

    @Test
    fun theOwnAvatarOpensTheEditorWhoseFilterIsSaved() = onReels({ reel("e1", it, 1).copy(filterId = "cool") }) {
        compose.waitUntil(5000) { compose.onAllNodes(hasText("🦊")).fetchSemanticsNodes().isNotEmpty() }
        // Saving without picking a filter keeps the stored one.
        compose.onNodeWithText("🦊").performClick()
        // onLast picks the editor's Save, drawn after any other Save on screen.
        compose.onAllNodesWithText("Save").onLast().performClick()
        // A first save stores a music volume of 100.
        compose.waitUntil(5000) { field("e1", "musicVolume") == 100L }
        assertEquals("cool", field("e1", "filterId"))
        compose.onNodeWithText("🦊").performClick()
        compose.onNodeWithText("Warm").performClick()
        compose.onAllNodesWithText("Save").onLast().performClick()
        // Choosing Warm and saving stores filter id "warm".
        compose.waitUntil(5000) { field("e1", "filterId") == "warm" }
    }

    @Test
    fun pastReelsListTheOwnExpiredReel() = onReels({ reel("p1", it, -1) }) {
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Past reels (1)")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Past reels (1)").performClick()
        compose.onNodeWithText("Sunset p1", substring = true).assertExists()
    }

    @Test
    fun aPickedVideoIsPostedFromTheNewReelDialog() = onReels({ null }) {
        // A temporary .mp4 file of 64 zero bytes acts as the picked video.
        val video = File.createTempFile("reel", ".mp4").apply { writeBytes(ByteArray(64)) }
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Create a reel")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Create a reel").performClick()
        // Robolectric's shadow returns RESULT_OK with the file's Uri to the intent the screen
        // started for a result, so no real picker runs.
        scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video))) }
        compose.onNode(hasSetTextAction()).performTextInput("First reel")
        compose.onNodeWithText("Post").performClick()
        // Passes once the collection holds exactly one reel, with the typed caption.
        compose.waitUntil(5000) { runBlocking { reels.get().await().documents.map { it.getString("caption") } } == listOf("First reel") }
    }
}
