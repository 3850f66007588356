/*
 * Drives the main activity under Robolectric through calls that reach a signed-in callee. Each
 * test first writes a call document to Firestore, as the caller's app would. The call then arrives
 * either as a messaging push, whose notification intents are handed back to the running activity,
 * or as an offer sent over the call socket from a second WebSocket. The tests read the activity's
 * ChatViewModel to check the call state and the RTC engine's channel. setUp grants microphone and
 * camera before any launch, and stop destroys the engine after each test.
 */
package app.chat.ui.calls

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.assistant.CallSocketManager
import app.chat.AppSettings
import app.chat.firebase.TestUsers
import app.chat.ui.openRoute
import app.chat.ui.waitForText
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.service.DrariToMessagingService
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessagingService
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Calls that reach this user while the app is open: by push, over the call socket, a video call's camera, the missed ones. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallsStartTest {
    /**
     * An empty rule hosts no content of its own; it finds the Compose tree of whichever activity
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every test writes its call here and some read the status back from the same document.
     */
    private val calls = FirebaseFirestore.getInstance().collection("calls")

    @Before
    fun setUp() {
        LocalBackend.start()
        AppSettings.preferences = null
        // commit, unlike apply, writes synchronously, so the flag is stored before the activity
        // starts and reads it.
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        // Granted through the application shadow, so the app's permission checks pass without any
        // dialog; the video test needs the camera.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The call socket is one per process; another test's user may have left it open.
        CallSocketManager.disconnect()
    }

    @After
    fun stop() = RtcEngine.destroy()

    /** A call from Bola to [callee], ringing as the caller's app writes it. */
    private fun ringingCall(callee: String, type: String): String {
        // A new auto-id reference; its id also names the channel, so "x1" gives "chan-x1", which
        // later tests compare with the engine's channel.
        val doc = calls.document()
        // Awaited so the document exists before the push or offer names its id.
        runBlocking {
            doc.set(mapOf("callerUid" to "bola", "calleeUid" to callee, "callerName" to "Bola", "callerEmoji" to "🙂", "channelName" to "chan-${doc.id}",
                "type" to type, "status" to "ringing", "createdAtMillis" to System.currentTimeMillis(), "createdAt" to Timestamp.now())).await()
        }
        return doc.id
    }

    /** The call push for [callId] as Firebase Messaging hands it to the app; returns the ringing notification. */
    private fun push(callId: String, type: String): Notification {
        // The messaging service handles this action; the extras form the call payload that the
        // service reads.
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("type", "call").putExtra("callId", callId).putExtra("senderName", "Bola").putExtra("callType", type)
        // The notification is read on the very next line, so the service must post it during
        // startCommand.
        Robolectric.buildService(DrariToMessagingService::class.java, intent).create().startCommand(0, 1)
        // The id is derived from the call id the same way the service derives it. A missing
        // notification fails here, because the platform null is returned as a non-null
        // Notification.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(DrariToMessagingService.callNotificationId(callId))
    }

    /** The app as a tapped notification's intent starts it (the activity is told apart by that intent). */
    private fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(Intent(app, MainActivity::class.java))

    /** The system hands the running activity the intent of a tapped [pending]. */
    private fun tap(scenario: ActivityScenario<MainActivity>, pending: PendingIntent) =
        scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, shadowOf(pending).savedIntent) }

    /**
     * onActivity runs its block before returning, so vm is set by the time it is read. The
     * provider returns the instance held in the activity's own ViewModelStore.
     */
    private fun viewModel(scenario: ActivityScenario<MainActivity>): ChatViewModel {
        lateinit var vm: ChatViewModel
        scenario.onActivity { vm = ViewModelProvider(it)[ChatViewModel::class.java] }
        return vm
    }

    /** Runs the app, its effects and the stand-ins until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // At most 100 rounds of 50 ms, about 5 s. On timeout it returns without failing, so the
        // assertion that follows reports the failure.
        for (i in 0 until 100) {
            if (done()) return
            compose.waitForIdle()
            // Drains main-looper work, such as listener callbacks, that waitForIdle does not run.
            shadowOf(Looper.getMainLooper()).idle()
            // Gives the backend's and engine's own threads time to answer.
            Thread.sleep(50)
        }
    }

    @Test
    fun aPushedCallRingsWhenItsNotificationIsTappedAndItsAnswerAnswersIt() {
        val me = TestUsers().signUp("callee")
        // The activity is already running when the push arrives, so the tap reaches it through
        // onNewIntent.
        launch().use { scenario ->
            val vm = viewModel(scenario)
            val callId = ringingCall(me, "audio")
            val notification = push(callId, "audio")
            tap(scenario, notification.contentIntent)
            compose.waitForText("Incoming voice call")
            compose.onNodeWithText("🙂 Bola").assertExists()
            // The answer action of the call notification; the !! fails the test if the service did
            // not attach one.
            tap(scenario, notification.extras.getParcelable(Notification.EXTRA_ANSWER_INTENT, PendingIntent::class.java)!!)
            // Waits until the engine has joined a channel, which happens only after the answer is
            // handled.
            waitFor { vm.callManager.engine?.channelId != null }
            assertTrue(vm.callUiState is CallUiState.Active)
            assertEquals("chan-$callId", vm.callManager.engine?.channelId)
            // Answering writes "accepted" into the same call document.
            assertEquals("accepted", runBlocking { calls.document(callId).get().await().getString("status") })
            compose.onNodeWithText("Bola").assertExists()
            // Ends the call before the scenario closes.
            compose.onNodeWithContentDescription("End").performClick()
        }
    }

    @Test
    fun anOfferOverTheCallSocketRingsTheCalleeAndTellsTheCallerItRings() {
        val users = TestUsers()
        users.signUp("caller")
        // The caller's token is read while it is still the current user, because the next sign-up
        // makes the callee current.
        val callerToken = runBlocking { FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!! }
        val me = users.signUp("callee")
        // The callee's token is stored under the key the app's call socket authenticates with, and
        // this happens before launch.
        app.getSharedPreferences("drarito_backend_session", 0).edit()
            .putString("xmpp_token", runBlocking { FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!! }).commit()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor { CallSocketManager.isConnected }
            val callId = ringingCall(me, "audio")
            // The caller's app: its own socket sends the offer as CallEngine.sendCallOffer words it.
            val received = LinkedBlockingQueue<String>()
            val callerSocket = OkHttpClient().newWebSocket(
                Request.Builder().url(LocalBackend.baseUrl.replaceFirst("http", "ws") + "/ws/calls").header("Authorization", "Bearer $callerToken").build(),
                object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, text: String) { received += text }
                })
            callerSocket.send(JSONObject().put("type", "call_offer").put("callId", callId).put("calleeUid", me).put("callerName", "Bola")
                .put("callerEmoji", "🙂").put("callType", "audio").put("channelName", "chan-$callId").toString())
            compose.waitForText("Incoming voice call")
            compose.onNodeWithText("🙂 Bola").assertExists()
            // poll returns null after 5 s with nothing received, which fails at !!. The first
            // message back must be of type call_received.
            assertEquals("call_received", JSONObject(received.poll(5, TimeUnit.SECONDS)!!).getString("type"))
            // 1000 is the normal-closure code.
            callerSocket.close(1000, null)
        }
    }

    @Test
    fun anAnsweredVideoCallCountsThePeersCameraAndSaysNoScreenIsShared() {
        val me = TestUsers().signUp("callee")
        launch().use { scenario ->
            val vm = viewModel(scenario)
            tap(scenario, push(ringingCall(me, "video"), "video").contentIntent)
            compose.waitForText("Incoming video call")
            // This test accepts the call on the incoming screen instead of through the
            // notification's answer action.
            compose.onNodeWithText("Accept").performClick()
            waitFor { vm.callManager.engine?.channelId != null }
            // Reports a remote uid 9 joining with video, on the main thread as the engine's
            // callbacks would.
            scenario.onActivity { vm.callManager.engine!!.remoteUserJoined(9, withVideo = true) }
            assertEquals(1, vm.remoteVideoTrackCount.value)
            compose.waitForIdle()
            // A camera track must not make the screen claim that the peer is sharing their screen.
            assertEquals(0, compose.onAllNodes(hasText("sharing their screen", substring = true)).fetchSemanticsNodes().size)
            compose.onNodeWithContentDescription("End").performClick()
        }
    }

    @Test
    fun aMissedCallIsListedUnderTheChatsTabsCalls() {
        // Opens the main route for a fresh user and returns that user's id with the scenario.
        val (me, scenario) = openRoute("main")
        scenario.use {
            runBlocking {
                // Written after the screen is open, so the calls list must pick it up live.
                calls.document().set(mapOf("callerUid" to "bola", "calleeUid" to me, "callerName" to "Bola", "channelName" to "chan-missed",
                    "type" to "audio", "status" to "missed", "createdAtMillis" to System.currentTimeMillis(), "createdAt" to Timestamp.now())).await()
            }
            // The tab's label carries the count of listed calls.
            compose.waitForText("Calls (1)")
            compose.onNodeWithText("Calls (1)").performClick()
            compose.waitForText("Voice call • Missed")
        }
    }
}
