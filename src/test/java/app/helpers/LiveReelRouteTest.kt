/*
 * Drives a viewer through a live reel under Robolectric. Each test seeds one live reel document,
 * signs up a new user, opens MainActivity on the reels route and joins that reel's card through
 * the Compose UI. The assertions then read three places: the Firestore document for viewer and
 * like counts, the ChatViewModel taken from the activity for the RTC engine's channel and the live
 * state, and the LocalBackend's wallet balances. setUp has to run first, because it resets the
 * backend and the engine that all tests in the process share.
 */
package app.helpers

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.ui.routeIntent
import app.chat.ui.storeSession
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.User
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import localbackend.Tokens
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The livereel route from MainActivity: a live card of the reels route joins the live reel, which is liked, tipped and left. */
@RunWith(RobolectricTestRunner::class)
class LiveReelRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Every test reads and writes this one document, the one setUp seeds; its channelName,
     * live_l1, is the channel the engine is expected to join.
     */
    private val live = FirebaseFirestore.getInstance().collection("live_reels").document("l1")

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
        // The engine stand-in is one per process, as Agora's is; a call of another test may have left it in a channel.
        RtcEngine.destroy()
        // The reel is seeded as live with 0 viewers, so after one join the count has to read
        // exactly 1, and after leaving exactly 0. The await inside runBlocking finishes the write
        // before any activity starts.
        runBlocking {
            live.set(mapOf("id" to "l1", "hostUid" to "bola", "hostName" to "Bola", "caption" to "Evening show", "channelName" to "live_l1",
                "status" to "live", "viewerCount" to 0, "startedAt" to Timestamp.now())).await()
        }
    }

    /** A signed-in viewer with a backend session joins the live card of the reels route. */
    private fun join(): Pair<ActivityScenario<MainActivity>, ChatViewModel> {
        val auth = FirebaseAuth.getInstance()
        // The nanoTime suffix gives each sign-up its own address, so repeated calls in one run
        // don't collide; the new user becomes FirebaseAuth's current user, which the like test
        // reads back.
        val uid = runBlocking { auth.createUserWithEmailAndPassword("ada${System.nanoTime()}@example.test", "secret1").await().user!!.uid }
        // commit, unlike apply, writes synchronously, so the flag is stored before the activity
        // below is launched.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        storeSession()
        val scenario = ActivityScenario.launch<MainActivity>(routeIntent("reels"))
        lateinit var vm: ChatViewModel
        scenario.onActivity {
            // The activity's ViewModelProvider returns the same ChatViewModel instance the screens
            // use, so the test can assert on the state they change.
            vm = ViewModelProvider(it)[ChatViewModel::class.java]
        }
        // The seeded caption shows that the card has rendered before Join is clicked; Tip, awaited
        // next, shows that the live reel screen is up.
        waitFor("Evening show")
        compose.onNodeWithText("Join").performClick()
        waitFor("Tip")
        return scenario to vm
    }

    /**
     * Polls the semantics tree for up to 5000 ms until a node carries the text; if none appears,
     * waitUntil fails the test with a timeout.
     */
    private fun waitFor(text: String) = compose.waitUntil(5000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * getLong returns null when the field is absent, so a missing count makes a comparison with 1L
     * or 0L fail rather than throw.
     */
    private fun viewers() = runBlocking { live.get().await().getLong("viewerCount") }

    @Test
    fun aViewerJoinsSeesTheHostAndLeaves() {
        val (scenario, vm) = join()
        scenario.use {
            assertEquals("live_l1", vm.callRepository.engine!!.channelId)
            assertEquals(1L, viewers())
            // The live header counts the viewers the live reel's document counts.
            waitFor("👁 1  ❤️ 0  💬 0")
            assertEquals(0, compose.onAllNodes(hasText("Connecting to Agora…")).fetchSemanticsNodes().size)
            // Runs on the activity's thread. Remote user 7 joining with video is what clears the
            // "Connecting to live reel…" placeholder awaited next.
            scenario.onActivity { vm.callRepository.engine!!.remoteUserJoined(7, withVideo = true) }
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Connecting to live reel…")).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithContentDescription("Close").performClick()
            waitFor("Evening show")
            // The count is written asynchronously after Close, so it is polled rather than read
            // once; 0 shows that leaving undid the join's increment.
            compose.waitUntil(5000) { viewers() == 0L }
            assertEquals(null, vm.businessLive.value)
            // Leaving has to release the engine as well as close the screen.
            assertEquals(null, vm.callRepository.engine)
        }
    }

    @Test
    fun aViewerLikesTheLiveReel() {
        val (scenario) = join()
        scenario.use {
            compose.onNodeWithText("Like").performClick()
            // likeCount is polled because its write follows the click asynchronously; likedBy must
            // then hold the viewer's uid exactly once.
            compose.waitUntil(5000) { runBlocking { live.get().await().getLong("likeCount") } == 1L }
            assertEquals(listOf(FirebaseAuth.getInstance().currentUser!!.uid), runBlocking { live.get().await().get("likedBy") })
        }
    }

    @Test
    fun aTipUnderFiftyNairaIsRefusedAndATipReachesTheHost() {
        val (scenario, vm) = join()
        // The backend takes the viewer its session's bearer token names.
        val viewer = Tokens.uidOf(vm.getApplication<Application>().getSharedPreferences("drarito_backend_session", 0).getString("xmpp_token", null))!!
        // Balances are in kobo: the ₦250 tip is 25_000, so the 100_000 credited here drops to
        // 75_000 and the host bola receives 25_000.
        LocalBackend.credit(viewer, 100_000)
        scenario.use {
            compose.onNodeWithText("Tip").performClick()
            // 20 is below the ₦50 floor, so the refusal message is expected and the balances stay
            // as they were until the second tip.
            compose.onNode(hasSetTextAction()).performTextReplacement("20")
            compose.onNodeWithText("Send tip").performClick()
            waitFor("Tips must be at least ₦50")
            compose.onNode(hasSetTextAction()).performTextReplacement("250")
            compose.onNodeWithText("Send tip").performClick()
            waitFor("Sent ₦250 ✓")
            assertEquals(75_000L, LocalBackend.balance(viewer))
            assertEquals(25_000L, LocalBackend.balance("bola"))
            // The tip sheet, titled after the host, is expected to close after a successful send.
            assertEquals(0, compose.onAllNodes(hasText("Tip Bola")).fetchSemanticsNodes().size)
        }
    }
}
