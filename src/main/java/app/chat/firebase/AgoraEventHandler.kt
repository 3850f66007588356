/*
 * Turns Agora engine callbacks into call UI state on the view model, reached by casting
 * session.listener to SessionRefHolder; handlers that touch the UI return early when the listener
 * is null. A remote join or decoding remote audio moves an Outgoing call to Active: voice calls on
 * join, video calls once audio decodes. On that move, ringback stops, heartbeats are tracked and
 * any matching connection service entry is set active. Remote uids are filled into Active calls
 * that lack one and are mapped to participants of group calls, while onUserOffline ends the call
 * or drops the participant. Video state changes track a single remote video uid in
 * endCallLiveData.
 */
package app.chat.firebase

import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SessionRefHolder
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallUiState
import com.drarito.chat.service.DrariToConnectionService
import io.agora.rtc2.IRtcEngineEventHandler
import kotlin.math.abs

class AgoraEventHandler(val session: CallEngine) : IRtcEngineEventHandler() {

    override fun onAudioVolumeIndication(
        speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalLoudness: Int
    ) {
        speakers?.joinToString { "${it.uid}:${it.volume}" }
    }

    /**
     * Like the other UI handlers, this requires session.listener to be a SessionRefHolder; the raw
     * Agora code is shown.
     */
    override fun onError(err: Int) {
        val listener = session.listener ?: return
        (listener as SessionRefHolder).viewModel.showMessage("Call error (code $err)")
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
    }

    // A remote user joined the channel.
    override fun onUserJoined(uid: Int, elapsed: Int) {
        // Stored on the session before the listener check, so it is kept even with no listener
        // attached.
        session.remoteUid = uid
        val listener = session.listener ?: return
        val vm = (listener as SessionRefHolder).viewModel
        if (vm.callUiState is CallUiState.Outgoing) {
            val out = vm.callUiState as CallUiState.Outgoing
            // Video calls stay Outgoing with ringback until onRemoteAudioStateChanged sees
            // decoding audio; voice calls go Active as soon as the peer joins.
            if (out.call.type == CallKind.VIDEO) {
                // Video call: remember the remote uid until remote audio arrives.
                vm.callDuration = uid
                if (!vm.isSosActive) {
                    vm.setMicEnabled(true)
                    vm.startRingback(out.call.id)
                }
            } else {
                ChatViewModel.stopRingback()
                vm.setMicEnabled(false)
                vm.callUiState = CallUiState.Active(out.call, out.contact, uid)
                vm.trackCallHeartbeats(out.call)
                // The connection entry is marked active only if one is registered under this call
                // id.
                val appConn = DrariToConnectionService.connectionsById[out.call.id]
                appConn?.setActive()
            }
        }
        if (vm.activeCallId != null && vm.callUiState is CallUiState.Incoming) {
            // For an incoming call with an active call id, only the first uid is kept.
            if (vm.locationUser.value == null) vm.locationUser.value = uid
        }
        val activeCall = vm.callUiState
        // Fills in a remote uid for an Active call that has none yet.
        if (activeCall is CallUiState.Active && activeCall.remoteUid == null) {
            vm.callUiState = activeCall.copy(remoteUid = uid)
        }

        val gc = vm.groupCallUiState
        if (gc is GroupCallUiState.Active) {
            // Participant ids map to Agora uids through a non-zero String hash.
            val uidKey = gc.call.participantStatuses.keys.firstOrNull { key ->
                var hash = 0
                for (ch in key) {
                    hash = hash * 31 + ch.code
                }
                if (hash == 0) {
                    hash = 1
                }
                abs(hash) == uid
            } ?: return
            // Reached only when some participant matched, since the return above ends the handler
            // otherwise; an existing entry for that participant is replaced.
            vm.groupCallUiState = gc.copy(remoteUids = gc.remoteUids + (uidKey to uid))
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        val listener = session.listener ?: return
        val vm = (listener as SessionRefHolder).viewModel
        val activeCall = vm.callUiState
        // Ends the one-to-one call when the departing uid is its remote uid, or when no remote uid
        // is known yet; returning here leaves the group call state untouched.
        if (activeCall is CallUiState.Active &&
            (activeCall.remoteUid == uid || activeCall.remoteUid == null)
        ) {
            val callId = activeCall.call.id
            vm.endCall()
            return
        }

        val existing = vm.groupCallUiState
        if (existing is GroupCallUiState.Active) {
            // Reverse lookup by uid that removes only the first entry holding it; for example,
            // {p1=3105} minus uid 3105 leaves an empty map.
            val entry = existing.remoteUids.entries.find { it.value == uid }
            if (entry != null) {
                vm.groupCallUiState = existing.copy(remoteUids = existing.remoteUids - entry.key)
            }
        }
    }

    override fun onLocalAudioStateChanged(uid: Int, state: Int) {
    }

    // Remote audio is being decoded: an outgoing call becomes active.
    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        if (state == REMOTE_AUDIO_STATE_DECODING) {
            // Set before the listener check, so the flag is raised even with no listener attached.
            session.joinPending = true
            val listener = session.listener ?: return
            val vm = (listener as SessionRefHolder).viewModel
            val out = vm.callUiState
            if (out is CallUiState.Outgoing) {
                ChatViewModel.stopRingback()
                vm.setMicEnabled(false)
                // A video call uses the uid that onUserJoined saved in callDuration, falling back
                // to this event's uid; a voice call uses this event's uid.
                val durationMs = if (out.call.type == CallKind.VIDEO) vm.callDuration else null
                vm.callUiState = CallUiState.Active(out.call, out.contact, durationMs ?: uid)
                vm.trackCallHeartbeats(out.call)
                val appConn = DrariToConnectionService.connectionsById[out.call.id]
                appConn?.setActive()
            }

            val active = vm.callUiState
            if (active is CallUiState.Active && active.remoteUid == null) {
                vm.callUiState = active.copy(remoteUid = uid)
            }
        }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        when (state) {
            // Clears the tracked remote video uid so the next decoding uid can take over.
            REMOTE_VIDEO_STATE_STOPPED -> {
                val listener = session.listener ?: return
                val vm = (listener as SessionRefHolder).viewModel
                // The counter drops only in video calls and only for the tracked uid, matching the
                // increment in the decoding branch.
                if (session.videoCall && vm.endCallLiveData.value == uid) vm.remoteVideoTrackCount.value--
                if (vm.endCallLiveData.value == uid) vm.endCallLiveData.value = null
            }
            REMOTE_VIDEO_STATE_DECODING -> {
                val listener = session.listener ?: return
                val vm = (listener as SessionRefHolder).viewModel
                val remoteVideoUid = vm.endCallLiveData
                // Only the first decoding uid is tracked; others are ignored until it stops. In a
                // video call it is the peer's camera, which the call screens show; a voice call
                // carries no camera, so there it is the peer's shared screen.
                if (remoteVideoUid.value == null) {
                    remoteVideoUid.value = uid
                    if (session.videoCall) {
                        vm.remoteVideoTrackCount.value++
                    } else {
                        val name = vm.currentContact?.name ?: "User"
                        vm.showMessage("$name is sharing their screen")
                    }
                }
            }
        }
    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        if (session.joinTimeMillis > 0L) {
            val nowMillis = System.currentTimeMillis()
            val timeSinceConnectedMs = nowMillis - session.joinTimeMillis
        }
    }

    companion object {
        // Agora remote audio state value.
        private const val REMOTE_AUDIO_STATE_DECODING = 2

        // Agora remote video state values.
        private const val REMOTE_VIDEO_STATE_STOPPED = 0
        private const val REMOTE_VIDEO_STATE_DECODING = 2
    }
}
