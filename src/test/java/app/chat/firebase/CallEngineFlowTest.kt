/*
 * Drives one-to-one and group calls through ChatViewModel, its callManager's RtcEngine and call
 * documents in Firestore. The engine's remoteUserJoined and remoteUserLeft calls play the remote
 * side. Each test signs up a caller and builds a fresh view model. RtcEngine is destroyed after
 * each test, so the next test starts without a joined channel. Progress is read from callUiState
 * and groupCallUiState, and asynchronous steps are awaited by idling the main looper. The tests
 * cover ringing, answering, declining, busy and incoming signals, the ringing foreground service
 * and the no-answer timeout.
 */
package app.chat.firebase

import android.app.Application
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.assistant.CallBusySignal
import app.assistant.IncomingCallSignal
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.service.CallForegroundService
import org.robolectric.Robolectric
import app.chat.viewmodel.CheckCallByIdAction
import app.chat.viewmodel.joinGroupCall
import app.chat.viewmodel.leaveGroupCallCoroutine
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.GroupCallUiState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.User
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.chat.ui.rejectCall
import java.time.Duration

/** One-to-one calls through the view model's engine, with the Agora stand-in reporting the peer. */
@RunWith(RobolectricTestRunner::class)
class CallEngineFlowTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var vm: ChatViewModel
    private lateinit var me: String
    private val peer = User(uid = "peer", name = "Peer")
    /**
     * The getter throws until callManager has created an engine, so it is used only after a call
     * has started.
     */
    private val engine get() = vm.callManager.engine!!

    @Before
    fun start() {
        LocalBackend.start()
        me = TestUsers().signUp("caller")
        vm = ChatViewModel(app)
    }

    @After
    fun stop() = RtcEngine.destroy()

    /** Runs the main looper until [done], while the backend and the Firestore stand-in answer. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 100 rounds of 50 ms, about five seconds. It returns silently on timeout, and the
        // assertion after it reports the failure.
        for (i in 0 until 100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The caller's side of a call to [peer], started as the chat screen starts it, its channel joined. */
    private fun ringing(type: CallKind): CallInfo {
        vm.startCall(peer, type)
        // startCall sets the Outgoing state before returning, otherwise this cast throws. Joining
        // the channel happens later, hence the wait.
        val call = (vm.callUiState as CallUiState.Outgoing).call
        waitFor { vm.callManager.engine?.channelId != null }
        assertEquals(call.channelName, engine.channelId)
        return call
    }

    @Test
    fun voiceCallTurnsActiveWhenThePeerJoinsAndLeavesTheChannelWhenEnded() {
        val audio = app.getSystemService(AudioManager::class.java)!!
        // A known volume of 3 is set before the call, so the final check can tell whether the call
        // left it changed.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0)
        val call = ringing(CallKind.AUDIO)
        // The Agora uid the peer joins with, 42, is carried into the Active state.
        engine.remoteUserJoined(42)
        assertEquals(CallUiState.Active(call, peer, 42), vm.callUiState)
        vm.setMuted(true)
        assertTrue(engine.localAudioMuted)
        vm.endCall()
        // Runs the main-thread work that endCall posted before the state and channel are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CallUiState.Idle, vm.callUiState)
        assertNull(engine.channelId)
        // The call's audio mode and full call volume end with it, also when ended within half a second of the join.
        Thread.sleep(600)
        assertEquals(AudioManager.MODE_NORMAL to 3, audio.mode to audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL))
    }

    @Test
    fun videoCallPublishesTheCameraAndEndsWhenThePeerLeaves() {
        val call = ringing(CallKind.VIDEO)
        assertTrue(engine.videoEnabled && engine.mediaOptions.publishCameraTrack == true)
        engine.remoteUserJoined(7, withVideo = true)
        assertEquals(CallUiState.Active(call, peer, 7), vm.callUiState)
        // Turning video off stops publishing the camera track; the engine keeps its media options.
        vm.setVideoEnabled(call.id, false)
        assertEquals(false, engine.mediaOptions.publishCameraTrack)
        // The peer leaving is enough to end the call. endCall is not needed.
        engine.remoteUserLeft(7)
        assertEquals(CallUiState.Idle, vm.callUiState)
        assertNull(engine.channelId)
    }

    @Test
    fun incomingCallShowsRingingAndAnsweringJoinsItsChannel() = runBlocking {
        // The id includes the caller's uid, so each test writes its own call document.
        val doc = FirebaseFirestore.getInstance().collection("calls").document("in-$me")
        doc.set(mapOf("callerUid" to peer.uid, "calleeUid" to me, "channelName" to "chan-in", "type" to "audio",
            "status" to "ringing", "createdAtMillis" to System.currentTimeMillis())).await()
        // With false the ringing call is only shown. The same action with true, below, tries to
        // answer it.
        CheckCallByIdAction(doc.id, vm, false)
        assertTrue(vm.callUiState is CallUiState.Incoming)
        vm.answerIncomingCall()
        assertTrue(vm.callUiState is CallUiState.Active)
        waitFor { vm.callManager.engine?.channelId != null }
        // Answering writes "accepted" to the call document before or while the channel is joined.
        assertEquals("accepted", doc.get().await().getString("status"))
        assertEquals("chan-in", engine.channelId)
        // A call that is no longer ringing is not shown, and answering it says why.
        vm.endCall()
        // endCall has set the status to "ended", so this answer attempt leaves the state Idle and
        // the toast quotes that status.
        CheckCallByIdAction(doc.id, vm, true)
        assertEquals(CallUiState.Idle, vm.callUiState)
        assertEquals("Couldn't answer — call status was \"ended\", not \"ringing\"", vm.toastMessage.value)
    }

    @Test
    fun groupCallMapsJoinedParticipantsAndLeaving() = runBlocking {
        val doc = FirebaseFirestore.getInstance().collection("group_calls").document("group-$me")
        doc.set(mapOf("status" to "active")).await()
        val info = GroupCallInfo(id = doc.id, groupName = "Team", channelName = "chan-group",
            participantStatuses = mapOf(me to "joined", "bob" to "ringing"))
        // The state must already be Active before joinGroupCall, with no remote uids yet.
        vm.setGroupCallState(GroupCallUiState.Active(info, emptyMap()))
        vm.joinGroupCall(info)
        assertEquals("chan-group", engine.channelId)
        // Agora uids are the participants' uids hashed.
        engine.remoteUserJoined("bob".hashCode())
        // remoteUids maps each participant id to its Agora uid; for bob that is 3 characters
        // hashed with String.hashCode.
        assertEquals(mapOf("bob" to "bob".hashCode()), (vm.groupCallUiState as GroupCallUiState.Active).remoteUids)
        engine.remoteUserLeft("bob".hashCode())
        assertEquals(emptyMap<String, Int>(), (vm.groupCallUiState as GroupCallUiState.Active).remoteUids)
        // Leaving resets the state, leaves the channel and writes "left" under the user's own key
        // in participantStatuses.
        leaveGroupCallCoroutine(vm, vm.groupCallUiState as GroupCallUiState.Active, me)
        assertEquals(GroupCallUiState.Idle, vm.groupCallUiState)
        assertNull(engine.channelId)
        assertEquals("left", (doc.get().await().get("participantStatuses") as Map<*, *>)[me])
    }
    @Test
    fun signalsEndABusyCallAndRingAnIncomingOneUntilAnswered() {
        val call = ringing(CallKind.AUDIO)
        // A busy signal for the outgoing call's id ends that call, leaves the channel and shows
        // the busy toast.
        ChatViewModel.callSignals.tryEmit(CallBusySignal(call.id))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CallUiState.Idle, vm.callUiState)
        assertEquals("Peer is on another call", vm.toastMessage.value)
        assertNull(engine.channelId)

        val doc = FirebaseFirestore.getInstance().collection("calls").document("sig-$me")
        runBlocking {
            doc.set(mapOf("callerUid" to peer.uid, "calleeUid" to me, "channelName" to "chan-sig", "type" to "audio", "status" to "ringing")).await()
        }
        // The signal carries no channel name. Incoming reaches "chan-sig" only once the call
        // document has been read, which is what the wait checks.
        ChatViewModel.callSignals.tryEmit(IncomingCallSignal(doc.id, peer.uid, "Peer", "🙂", "", "audio", doc.id))
        waitFor { (vm.callUiState as? CallUiState.Incoming)?.call?.channelName == "chan-sig" }
        val incoming = (vm.callUiState as CallUiState.Incoming).call
        assertEquals(peer.uid to "chan-sig", incoming.callerUid to incoming.channelName)
        // The ringing service plays until the call is answered.
        val ringing = shadowOf(app).nextStartedService
        assertEquals("ringing", ringing.getStringExtra("phase"))
        // The service is built and started with that same Intent, so it is actually ringing when
        // the call is answered.
        val service = Robolectric.buildService(CallForegroundService::class.java, ringing).create().startCommand(0, 1)
        vm.answerIncomingCall()
        waitFor { shadowOf(service.get()).isStoppedBySelf }
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun unansweredCallEndsAsNoAnswer() {
        val call = ringing(CallKind.AUDIO)
        // Moves the main looper's clock 45 seconds forward, so the delayed work of the unanswered
        // call runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45))
        waitFor { vm.callUiState !is CallUiState.Outgoing }
        assertEquals(CallUiState.NoAnswer(peer, CallKind.AUDIO), vm.callUiState)
        assertNull(engine.channelId)
        // The timeout also writes "ended" into the call's Firestore document.
        assertEquals("ended", runBlocking { FirebaseFirestore.getInstance().collection("calls").document(call.id).get().await().getString("status") })
    }

    @Test
    fun callDeclinedByTheCalleeEndsOnBothSides() {
        val call = ringing(CallKind.AUDIO)
        // A second view model in the same process plays the callee, handed the same CallInfo as
        // its Incoming call.
        val callee = ChatViewModel(app)
        callee.setLastCallState(CallUiState.Incoming(call))
        callee.rejectCall()
        assertEquals(CallUiState.Idle, callee.callUiState)
        // The caller's view model learns of the decline asynchronously, then clears its state,
        // shows "Call declined" and leaves the channel.
        waitFor { vm.callUiState == CallUiState.Idle }
        assertEquals("Call declined", vm.toastMessage.value)
        assertNull(engine.channelId)
    }
}
