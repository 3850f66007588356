package app.chat.firebase

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chat.viewmodel.ChatViewModel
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

/** One-to-one calls through the view model's engine, with the Agora stand-in reporting the peer. */
@RunWith(RobolectricTestRunner::class)
class CallEngineFlowTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var vm: ChatViewModel
    private lateinit var me: String
    private val peer = User(uid = "peer", name = "Peer")
    private val engine get() = vm.callManager.engine!!

    @Before
    fun start() {
        LocalBackend.start()
        me = TestUsers().signUp("caller")
        vm = ChatViewModel(app)
    }

    @After
    fun stop() = RtcEngine.destroy()

    /** The caller's side of a call that rings at [peer], its channel joined. */
    private fun ringing(type: CallKind): CallInfo {
        val call = CallInfo(id = "call-$type", callerUid = me, calleeUid = peer.uid, channelName = "chan-$type", type = type, status = "ringing")
        vm.setLastCallState(CallUiState.Outgoing(call, peer))
        assertTrue(runBlocking { vm.connectToAgora(call) })
        assertEquals(call.channelName, engine.channelId)
        return call
    }

    @Test
    fun voiceCallTurnsActiveWhenThePeerJoinsAndLeavesTheChannelWhenEnded() {
        val call = ringing(CallKind.AUDIO)
        engine.remoteUserJoined(42)
        assertEquals(CallUiState.Active(call, peer, 42), vm.callUiState)
        vm.setMuted(true)
        assertTrue(engine.localAudioMuted)
        vm.endCall()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CallUiState.Idle, vm.callUiState)
        assertNull(engine.channelId)
    }

    @Test
    fun videoCallPublishesTheCameraAndEndsWhenThePeerLeaves() {
        val call = ringing(CallKind.VIDEO)
        assertTrue(engine.videoEnabled && engine.mediaOptions.publishCameraTrack == true)
        engine.remoteUserJoined(7, withVideo = true)
        assertEquals(CallUiState.Active(call, peer, 7), vm.callUiState)
        vm.setVideoEnabled(call.id, false)
        assertEquals(false, engine.mediaOptions.publishCameraTrack)
        engine.remoteUserLeft(7)
        assertEquals(CallUiState.Idle, vm.callUiState)
        assertNull(engine.channelId)
    }
}
