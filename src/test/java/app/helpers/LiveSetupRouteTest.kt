/*
 * Covers the host side of live reels and sharing a caller's position, each from a launched
 * MainActivity under Robolectric. The live tests open a route through openRoute, which returns the
 * signed-in uid, the scenario and the activity's ChatViewModel. Clicks go through the Compose UI,
 * and results are checked in the live_reels collection and in the view model's liveSession and
 * callRepository.engine. The location test instead sets a call into the view model, feeds fixes to
 * the shadow LocationManager and reads the caller's position back from the call's Firestore
 * document.
 */
package app.helpers

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onNodeWithContentDescription
import app.chat.firebase.TestUsers
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.User
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.ui.openRoute
import com.google.firebase.firestore.FirebaseFirestore
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Going live and location sharing from MainActivity: the reels screen's Go Live opens the livesetup
 * route, the host goes live and ends the live; a call's More sheet shares this device's position and
 * stops sharing it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class LiveSetupRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
        // The engine stand-in is one per process, as Agora's is.
        RtcEngine.destroy()
        // Camera and microphone are granted for every test in the class; location is granted only
        // in the test that shares it.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Polls for up to 5000 ms until a node carries the text, failing with a timeout otherwise.
     */
    private fun waitFor(text: String) = compose.waitUntil(5000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theHostGoesLiveFromTheReelsScreenAndEndsTheLive() {
        val (uid, scenario, vm) = openRoute("reels")
        scenario.use {
            waitFor("Go Live")
            compose.onNodeWithText("Go Live").performClick()
            // onNode fails when more than one node matches, so the setup must show exactly one
            // editable field at this point; its text becomes the caption checked in the document.
            compose.onNode(hasSetTextAction()).performTextInput("Morning show")
            compose.onNodeWithText("🔴 Go Live").performClick()
            waitFor("End Live")
            // single() also asserts that going live created exactly one document for this host's
            // uid.
            val live = runBlocking { FirebaseFirestore.getInstance().collection("live_reels").whereEqualTo("hostUid", uid).get().await() }.documents.single()
            assertEquals("live" to "Morning show", live.getString("status") to live.getString("caption"))
            // The engine has to sit in the channel that the document names, and the session has to
            // be in the host role.
            assertEquals(live.getString("channelName"), vm.callRepository.engine!!.channelId)
            assertEquals("host", vm.liveSession.value!!.role)

            compose.onNodeWithText("End Live").performClick()
            // The status changes to ended asynchronously after the click, so it is polled through
            // the document's reference.
            compose.waitUntil(5000) { runBlocking { live.reference.get().await().getString("status") } == "ended" }
            waitFor("Live ended — no recording was captured, so no reel was saved")
            assertEquals(null, vm.liveSession.value)
            assertEquals(null, vm.callRepository.engine)
        }
    }

    @Test
    fun anExpiredSessionKeepsTheHostOnTheSetupWithTheEngineReleased() {
        val (uid, scenario, vm) = openRoute("livesetup")
        scenario.use {
            // The token is overwritten after launch but before Go Live is clicked, so the request
            // made by going live is the one that carries the expired session.
            vm.getApplication<Application>().getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", "expired").commit()
            waitFor("🔴 Go Live")
            compose.onNodeWithText("🔴 Go Live").performClick()
            waitFor("Session expired — log in again")
            // After the refusal the setup button is still there, and nothing is left behind: no
            // live session, no engine and no live_reels document for this uid.
            compose.onNodeWithText("🔴 Go Live").assertExists()
            assertEquals(null to null, vm.liveSession.value to vm.callRepository.engine)
            assertEquals(0, runBlocking { FirebaseFirestore.getInstance().collection("live_reels").whereEqualTo("hostUid", uid).get().await() }.size())
        }
    }

    @Test
    fun aCallersPositionIsSharedFromTheMoreSheetUntilSharingStops() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // Each fix is stamped with the current time and published as a GPS location through the
        // shadow LocationManager.
        fun fix(lat: Double, lng: Double) = locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
        val me = TestUsers().signUp("sharer")
        val call = CallInfo("loc-$me", me, "peer", "Peer", "🙂", "chan-loc", CallKind.AUDIO, "active", System.currentTimeMillis())
        val doc = FirebaseFirestore.getInstance().collection("calls").document(call.id)
        // The call document starts with only a status, so callerLocation is absent and shared()
        // returns null until a position is written.
        runBlocking { doc.set(mapOf("status" to "active")).await() }
        // Reads callerLocation as a map and pairs its lat and lng; the result is null when the
        // field is missing.
        fun shared() = runBlocking { doc.get().await().get("callerLocation") as Map<*, *>? }?.let { it["lat"] to it["lng"] }
        // The first fix is set before launch, so a position is already known when sharing starts.
        fix(6.5244, 3.3792)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: ChatViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
            // Setting an active call state directly shows the call screen with peer Peer, whose
            // More sheet holds the sharing actions.
            vm.setLastCallState(CallUiState.Active(call, User(uid = "peer", name = "Peer"), 7))
            compose.onNodeWithContentDescription("More").performClick()
            compose.onNodeWithText("Share My Location").performClick()
            // Idling the main looper runs the pending posted callbacks before the document is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(6.5244 to 3.3792, shared())
            compose.onNodeWithText("Stop Sharing My Location").performClick()
            // A second fix at other coordinates arrives after sharing stops; the stored position
            // has to remain the first one, which shows that updates stopped too.
            fix(9.0765, 7.3986)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(6.5244 to 3.3792, shared())
            // Sharing and stopping from the More sheet must leave the call's mute state unset.
            assertEquals(false, vm.callMutedLive.value)
            compose.onNodeWithText("Share My Location").assertExists()
        }
    }
}
