/*
 * Runs one Robolectric test that seeds a signed-in user and an unexpired reel, opens MainActivity
 * on the reels route, then checks the feed, a double-tap like and a comment against Firestore. The
 * order of setup matters. The backend is started and reset, then the user, profile and reel are
 * written, then the flag and the backend session are stored. Only after that is the activity
 * launched. After launch, each action is followed by a bounded wait on the store or the view
 * model.
 */
package app.chat.ui

import android.app.Application
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The reels route from MainActivity: the feed lists a posted reel and a double tap likes it and a comment is saved and read back from the store. */
@RunWith(RobolectricTestRunner::class)
class ReelsRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theFeedListsAPostedReelWhoseLikeAndCommentReachTheStore() {
        LocalBackend.start()
        // Reset clears data earlier tests left in the local backend. Clearing
        // AppSettings.preferences makes this start read its settings again.
        LocalBackend.reset()
        AppSettings.preferences = null
        val app: Application = ApplicationProvider.getApplicationContext()
        val auth = FirebaseAuth.getInstance()
        val reels = FirebaseFirestore.getInstance().collection("reels")
        val uid = runBlocking {
            // The nanoTime suffix keeps each sign-up email unique.
            val uid = auth.createUserWithEmailAndPassword("ada${System.nanoTime()}@example.test", "secret1").await().user!!.uid
            FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to "Ada")).await()
            // expiresAt is now plus 3,600,000 ms, one hour, so the reel has not expired while the
            // test runs.
            reels.document("r1").set(Reel("r1", "bola", "Bola", videoUrl = "http://127.0.0.1:9/r1.mp4", caption = "Sunset at the beach",
                expiresAt = Timestamp(Date(System.currentTimeMillis() + 3_600_000))).toMap()).await()
            uid
        }
        // Written with commit rather than apply, so the flag is on disk before the activity reads
        // it.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        storeSession()
        ActivityScenario.launch<MainActivity>(routeIntent("reels")).use { scenario ->
            lateinit var vm: ChatViewModel
            scenario.onActivity {
                // ViewModelProvider on the activity returns the view model bound to that activity,
                // so later calls act on the instance its screens hold.
                vm = ViewModelProvider(it)[ChatViewModel::class.java]
            }
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Sunset at the beach")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Sunset at the beach").performTouchInput { doubleClick() }
            // The like is checked in the store. likedBy must equal a one-element list with this
            // uid, so a duplicate entry would also fail the wait.
            compose.waitUntil(5000) { runBlocking { reels.document("r1").get().await().get("likedBy") } == listOf(uid) }
            scenario.onActivity { vm.addReelComment("r1", "Lovely") }
            compose.waitUntil(5000) { runBlocking { reels.document("r1").get().await().getLong("commentCount") } == 1L }
            scenario.onActivity { vm.loadReelComments("r1") }
            // The text must be Lovely and the id must not start with local_. That prefix is how
            // the test tells the comment read back from the store from one held only on the
            // device.
            compose.waitUntil(5000) { vm.reelComments.value.map { it.text to it.id.startsWith("local_") } == listOf("Lovely" to false) }
        }
    }
}
