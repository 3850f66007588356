package app.helpers

import android.Manifest
import android.app.Application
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

/** The livesetup route from MainActivity: the reels screen's Go Live opens it, the host goes live and ends the live. */
@RunWith(RobolectricTestRunner::class)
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
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    private fun waitFor(text: String) = compose.waitUntil(5000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theHostGoesLiveFromTheReelsScreenAndEndsTheLive() {
        val (uid, scenario, vm) = openRoute("reels")
        scenario.use {
            waitFor("Go Live")
            compose.onNodeWithText("Go Live").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Morning show")
            compose.onNodeWithText("🔴 Go Live").performClick()
            waitFor("End Live")
            val live = runBlocking { FirebaseFirestore.getInstance().collection("live_reels").whereEqualTo("hostUid", uid).get().await() }.documents.single()
            assertEquals("live" to "Morning show", live.getString("status") to live.getString("caption"))
            assertEquals(live.getString("channelName"), vm.callRepository.engine!!.channelId)
            assertEquals("host", vm.liveSession.value!!.role)

            compose.onNodeWithText("End Live").performClick()
            compose.waitUntil(5000) { runBlocking { live.reference.get().await().getString("status") } == "ended" }
            waitFor("Live ended — no recording was captured, so no reel was saved")
            assertEquals(null, vm.liveSession.value)
            assertEquals(null, vm.callRepository.engine)
        }
    }
}
