/*
 * Checks the group-call flow from MainActivity. A ringing group_calls document that lists this
 * user as ringing must show the incoming screen at start. Join must make the view model's group
 * call Active and join the engine to the stored channel, and Leave must return it to Idle. After
 * each step the test reads the participant status stored for this user.
 */
package app.chat.ui.calls

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.firebase.TestUsers
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.GroupCallUiState
import com.google.firebase.firestore.FirebaseFirestore
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A group call that rings this user shows from the start; its Join puts them in the group call, and Leave takes them out. */
@RunWith(RobolectricTestRunner::class)
class GroupCallJoinTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = RtcEngine.destroy()

    @Test
    fun joinOnTheIncomingGroupCallScreenMakesTheCallActiveAndLeaveEndsIt() {
        LocalBackend.start()
        AppSettings.preferences = null
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val me = TestUsers().signUp("member")
        val doc = FirebaseFirestore.getInstance().collection("group_calls").document("group-$me")
        runBlocking {
            // The caller is stored as already joined and this user as ringing; startedByName
            // supplies the text the screen is waited for.
            doc.set(mapOf("groupName" to "Family", "startedByName" to "Ada", "channelName" to "chan-group", "status" to "ringing",
                "participantStatuses" to mapOf("ada" to "joined", me to "ringing"))).await()
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: ChatViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
            // The group call that rings this user shows from the start.
            compose.waitUntil(5000) { compose.onAllNodes(hasText("Ada started a group call")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Join").performClick()
            // Up to 100 rounds of 50 ms, idling the main looper each round until the engine
            // reports a channel.
            for (i in 0 until 100) {
                if (vm.callManager.engine?.channelId != null) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(vm.groupCallUiState is GroupCallUiState.Active)
            assertEquals("chan-group", vm.callManager.engine?.channelId)
            // The cast fails if participantStatuses is missing; after Join, this uid's entry must
            // read joined.
            assertEquals("joined", (runBlocking { doc.get().await() }.get("participantStatuses") as Map<*, *>)[me])
            compose.onNodeWithText("Leave").performClick()
            // Leaving is asynchronous, so the state is polled for up to five seconds before the
            // stored status is read.
            compose.waitUntil(5000) { vm.groupCallUiState == GroupCallUiState.Idle }
            assertEquals("left", (runBlocking { doc.get().await() }.get("participantStatuses") as Map<*, *>)[me])
        }
    }
}
