/*
 * Sets the call state directly on the activity's ChatViewModel, skipping all signalling, and then
 * drives the voice call screen that state selects. The outgoing screen is tested on its audio
 * route, keypad and end button. The ongoing screen accepts a video request, and the no-answer
 * screen sends the callee a message. withCall signs up the caller, writes the call document and
 * launches the activity, in that order, then hands the view model and call to each test body.
 */
package app.chat.ui.calls

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.firebase.TestUsers
import app.chat.ui.clickAbove
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.User
import com.google.firebase.firestore.FirebaseFirestore
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The voice call screens of the app root (calling, ongoing, ended) and their sheets, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class VoiceCallScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The other side of every call state; its uid matches the callee uid in CallInfo and the
     * conversation key below.
     */
    private val peer = User(uid = "peer", name = "Peer")

    @Before
    fun setUp() {
        LocalBackend.start()
        AppSettings.preferences = null
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    }

    @After
    fun stop() = RtcEngine.destroy()

    /**
     * state turns the built call into the UI state, so each test picks which screen appears.
     */
    private fun withCall(state: (CallInfo) -> CallUiState, body: (ChatViewModel, CallInfo) -> Unit) {
        val me = TestUsers().signUp("caller")
        // The id includes the caller's uid, so each sign-up gets its own call document.
        val call = CallInfo("voice-$me", me, "peer", "Peer", "🙂", "chan-voice", CallKind.AUDIO, "ringing", System.currentTimeMillis())
        // Only status is stored, so ending the call has a document to update and the test reads
        // that one field back.
        runBlocking { FirebaseFirestore.getInstance().collection("calls").document(call.id).set(mapOf("status" to "ringing")).await() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: ChatViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
            // Set after launch, so the screen shown is the one this state selects.
            vm.setLastCallState(state(call))
            body(vm, call)
        }
    }

    @Test
    fun outgoingCallTakesTheSpeakerOpensTheKeypadAndIsCancelled() = withCall({ CallUiState.Outgoing(it, peer) }) { vm, call ->
        compose.onNodeWithText("Calling", substring = true).assertExists()
        compose.onNodeWithContentDescription("Audio route").performClick()
        compose.onNodeWithText("SPEAKER").performClick()
        // Picking a route closes the route list, so its options disappear.
        compose.onNodeWithText("SPEAKER").assertDoesNotExist()
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Keypad").performClick()
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithContentDescription("End").performClick()
        // End returns the view model to Idle and writes "ended" to the call document.
        assertEquals(CallUiState.Idle, vm.callUiState)
        assertEquals("ended", runBlocking { FirebaseFirestore.getInstance().collection("calls").document(call.id).get().await().getString("status") })
    }

    @Test
    fun ongoingCallAcceptsThePeersVideoRequest() = withCall({ CallUiState.Active(it, peer, 7) }) { vm, _ ->
        vm.pendingRequestName.value = "Peer"
        compose.onNodeWithText("Accept").performClick()
        assertEquals(null, vm.pendingRequestName.value)
        assertEquals(1, vm.remoteVideoTrackCount.value)
    }

    @Test
    fun unansweredCallSendsTheCalleeAMessage() = withCall({ CallUiState.NoAnswer(peer, it.type) }) { vm, call ->
        compose.onNodeWithText("Call ended").assertExists()
        compose.clickAbove("Message")
        // onLast picks the last editable node, the message sheet's input.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Call me back")
        compose.onNodeWithText("Send").performClick()
        val messages = FirebaseFirestore.getInstance().collection("conversations")
            .document(listOf(call.callerUid, "peer").sorted().joinToString("_")).collection("messages")
        // Queries Firestore on each poll for up to 5 s, until the messages hold exactly the one
        // sent text.
        compose.waitUntil(5000) { runBlocking { messages.get().await().documents.map { it.getString("text") } } == listOf("Call me back") }
    }
}
