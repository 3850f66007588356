/*
 * Reacts to each call signal from a flow by updating the chat view model's call state, microphone,
 * ringback, notifications and telecom connections. Before branching it reads the id of the call
 * this device currently shows, so declined, busy and ended signals tear down local state only when
 * they match that call, while notification cancellation and connection disconnect run for any call
 * id. An accepted signal moves an Outgoing call to Active, and an incoming call becomes Incoming
 * when idle or is parked in statusFeed while another call is active. Push signals speak received
 * amounts with duplicate suppression and always trigger a notification event.
 */
package app.chat.viewmodel

import android.telecom.Connection
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.service.DrariToConnectionService
import app.assistant.CallAcceptedSignal
import app.assistant.CallAnsweredSignal
import app.assistant.CallBusySignal
import app.assistant.CallCalleeOfflineSignal
import app.assistant.CallDeclinedSignal
import app.assistant.CallEndedSignal
import app.assistant.CallNotificationManager
import app.assistant.CallParticipantsSignal
import app.assistant.CallPushSignal
import app.assistant.CallSignal
import app.assistant.CallSocketManager
import app.assistant.IncomingCallSignal
import app.assistant.RingbackConnection
import app.assistant.VideoRequestSignal
import app.chat.local.AppUiUtils
import app.chat.ui.SpeechManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collector for real-time call signals.
 */
class CallSignalCollector(private val viewModel: ChatViewModel) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any emitted value that is not a CallSignal makes this cast throw, so the upstream flow
        // must emit only call signals.
        val signal = value as CallSignal

        // Idle and NoAnswer carry no call, so myCallId is null and every isMine check below is
        // false in those states.
        val myCallId = when (val cs = viewModel.callUiState) {
            is CallUiState.Outgoing -> cs.call.id
            is CallUiState.Active   -> cs.call.id
            is CallUiState.Incoming -> cs.call.id
            is CallUiState.Idle, is CallUiState.NoAnswer -> null
        }
        val cm = viewModel.callManager

        when (signal) {
            is CallAnsweredSignal -> {
                // An answered signal only matters while dialing outside SOS; it turns the mic on
                // and starts ringback for that call id.
                if (viewModel.callUiState !is CallUiState.Outgoing || viewModel.isSosActive) return
                viewModel.setMicEnabled(true)
                viewModel.startRingback(signal.callId)
            }

            is CallAcceptedSignal -> {
                // Accepted is ignored unless a call is being dialed; ringback stops and the mic is
                // turned off before the state switches to Active.
                val cur = viewModel.callUiState as? CallUiState.Outgoing ?: return
                ChatViewModel.stopRingback()
                viewModel.setMicEnabled(false)
                // The third argument is the call duration for video calls and null for audio
                // calls.
                viewModel.setLastCallState(
                    CallUiState.Active(
                        cur.call, cur.contact,
                        if (cur.call.type == CallKind.VIDEO) viewModel.callDuration else null
                    )
                )
                viewModel.trackCallHeartbeats(cur.call)
                // If the connection map has no entry for this call id, conn is null and setActive
                // is skipped.
                val conn: Connection? = DrariToConnectionService.connections[cur.call.id] as RingbackConnection?
                conn?.setActive()
            }

            is CallDeclinedSignal -> {
                // Both ids must be present and equal, so a decline for some other call never
                // touches the current call's state.
                val isMine = myCallId != null && myCallId == signal.callId
                // The state is captured before teardown so the callee name can still be read from
                // the Outgoing state.
                val prevState = viewModel.callUiState
                if (isMine) {
                    ChatViewModel.stopRingback()
                    viewModel.setMicEnabled(false)
                    // Leaving the channel, stopping the service and showing the message happen
                    // only while some call is still shown.
                    if (prevState !is CallUiState.Idle) {
                        cm.leaveChannel(); viewModel.stopCallService()
                        // Only an Outgoing state has a contact here; Incoming or Active states
                        // fall back to "User".
                        val calleeName = (prevState as? CallUiState.Outgoing)?.contact?.name ?: "User"
                        viewModel.showError("$calleeName declined the call")
                        viewModel.setLastCallState(CallUiState.Idle)
                    }
                    // The listener is removed even when the state was already Idle.
                    viewModel.callListener?.remove()
                }
                // Cancellation and disconnect run whether or not the call is mine, so a stale
                // notification or connection for another call id is still cleared.
                viewModel.cancelNotificationFor(signal.callId)
                CallNotificationManager.cancelCallNotification(signal.callId)
                (DrariToConnectionService.connections[signal.callId]
                    as RingbackConnection?)?.disconnectWithCause(6)
            }

            is CallBusySignal -> {
                // Same path as a decline, differing only in the message shown and the disconnect
                // cause passed below.
                val isMine = myCallId != null && myCallId == signal.callId
                val prevState = viewModel.callUiState
                if (isMine) {
                    ChatViewModel.stopRingback()
                    viewModel.setMicEnabled(false)
                    if (prevState !is CallUiState.Idle) {
                        cm.leaveChannel(); viewModel.stopCallService()
                        val calleeName = (prevState as? CallUiState.Outgoing)?.contact?.name ?: "User"
                        viewModel.showError("$calleeName is on another call")
                        viewModel.setLastCallState(CallUiState.Idle)
                    }
                    viewModel.callListener?.remove()
                }
                viewModel.cancelNotificationFor(signal.callId)
                CallNotificationManager.cancelCallNotification(signal.callId)
                (DrariToConnectionService.connections[signal.callId]
                    as RingbackConnection?)?.disconnectWithCause(7)
            }

            is CallEndedSignal -> {
                // Unlike decline and busy, no previous state is kept because the ended path shows
                // no name.
                val isMine = myCallId != null && myCallId == signal.callId
                if (isMine) {
                    ChatViewModel.stopRingback()
                    viewModel.setMicEnabled(false)
                    // The state is read live here; an already Idle state skips leaving the channel
                    // and stopping the service.
                    if (viewModel.callUiState !is CallUiState.Idle) {
                        cm.leaveChannel(); viewModel.stopCallService()
                        viewModel.setLastCallState(CallUiState.Idle)
                    }
                    viewModel.callListener?.remove()
                }
                viewModel.cancelNotificationFor(signal.callId)
                CallNotificationManager.cancelCallNotification(signal.callId)
                (DrariToConnectionService.connections[signal.callId]
                    as RingbackConnection?)?.disconnectWithCause(2)
            }

            is CallCalleeOfflineSignal -> {
                // Only logged: the call state is left as it is, so a dialing call keeps waiting
                // for other signals.
                Log.w("CallSignaling", "Ignoring callee_offline for call ${signal.callId} — unreliable in LB env")
            }
            is CallParticipantsSignal -> {
                val cur = viewModel.callUiState
                // The null check on pendingRequestName makes this run once per call, so repeated
                // participant signals do not reset callStartedAt.
                if (cur is CallUiState.Active && viewModel.pendingRequestName.value == null) {
                    // If the current user placed the call, the remote party is the callee;
                    // otherwise it is the caller.
                    val remoteUid = if (cur.call.callerUid == viewModel.getCurrentUid2()) cur.call.calleeUid else cur.call.callerUid
                    viewModel.pendingRequestName.value = viewModel.allUsers.value.firstOrNull { it.uid == remoteUid }?.name
                        ?: ((if (cur.call.callerUid == viewModel.getCurrentUid2()) cur.contact?.name else cur.call.callerName) ?: "User")
                    viewModel.pendingRequestCallId.value = cur.call.id
                    viewModel.pendingRequestUid.value = remoteUid
                    viewModel.callStartedAt = System.currentTimeMillis()
                }
            }

            is VideoRequestSignal -> {
                val cur = viewModel.callUiState
                when {
                    // An accepted request clears the pending flag, stops polling, enables media,
                    // rejoins the call and increments the remote video track count.
                    cur is CallUiState.Active && signal.accepted -> {
                        viewModel.setVideoRequestPending(false)
                        viewModel.pollingJob?.cancel()
                        cm.enableCallMedia()
                        viewModel.joinCall(cur.call.id)
                        viewModel.remoteVideoTrackCount.value++
                        viewModel.reactionStore.value = cur.call.id
                        viewModel.showError("Video request accepted")
                    }
                    // Responses arriving when no call is Active match neither branch and leave the
                    // pending flag as it is.
                    cur is CallUiState.Active && !signal.accepted -> {
                        viewModel.setVideoRequestPending(false)
                        viewModel.pollingJob?.cancel()
                        viewModel.showError("Video request declined")
                    }
                }
            }

            is IncomingCallSignal -> {
                // Receipt is acknowledged before the state check, so calls that are then dropped
                // (Outgoing, Incoming or NoAnswer state) are still acknowledged.
                CallSocketManager.sendMessage("call_received", signal.callId)
                when {
                    viewModel.callUiState is CallUiState.Active -> {
                        // While a call is active the new call goes to statusFeed instead of
                        // replacing the current state; any callType other than "video" maps to
                        // AUDIO.
                        viewModel.statusFeed.value = CallInfo(
                            signal.callId, signal.callerUid, viewModel.getCurrentUid2(), signal.callerName,
                            signal.callerEmoji, signal.callerPhoto,
                            if (signal.callType == "video") CallKind.VIDEO else CallKind.AUDIO,
                            "ringing", System.currentTimeMillis()
                        )
                    }
                    viewModel.callUiState is CallUiState.Idle -> {
                        val call = CallInfo(
                            signal.callId, signal.callerUid, viewModel.getCurrentUid2(), signal.callerName,
                            signal.callerEmoji, signal.callerPhoto,
                            if (signal.callType == "video") CallKind.VIDEO else CallKind.AUDIO,
                            "ringing", System.currentTimeMillis()
                        )
                        // The Incoming state and active call are set before the notification, so
                        // the UI already has the call if the notification fails.
                        viewModel.setLastCallState(CallUiState.Incoming(call))
                        viewModel.setActiveCall(call)
                        viewModel.latestTimestamp = System.currentTimeMillis()
                        // A failure to show the notification is swallowed so the ringing work
                        // below still launches.
                        try {
                            AppUiUtils.showIncomingCallNotification(
                                viewModel.getApplication(), call.id, call.callerName, call.callerEmoji,
                                call.type == CallKind.VIDEO
                            )
                        } catch (_: Exception) {}
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            onIncomingCallRinging(viewModel, signal)
                        }
                    }
                }
            }

            is CallPushSignal -> {
                val amount = signal.amount
                // Pushes with zero or negative amount skip speech but still reach the notification
                // event below.
                if (amount > 0L) {
                    val uid = signal.chatId
                    val dk = "$uid|$amount"
                    val messageKey = signal.messageId
                    val now = System.currentTimeMillis()
                    // Same chat and amount within 20 seconds is treated as a duplicate.
                    val cooldownOk = messageKey != null || dk != viewModel.currentRoute || now - viewModel.endedAt >= 20000L
                    if (cooldownOk && (messageKey == null || messageKey !in viewModel.deliveredIds)) {
                        val spoke = try {
                            SpeechManager.speakReceivedAmount(amount)
                        } catch (_: Exception) {
                            false
                        }
                        // Dedup state is recorded only after speech succeeded, so a push whose
                        // speech failed can be spoken on a later push.
                        if (spoke) {
                            // A push with a message id is remembered by that id; one without an id
                            // is remembered by its chat and amount key plus the time.
                            if (messageKey != null) {
                                viewModel.pendingCallId = messageKey
                                viewModel.deliveredIds.add(messageKey)
                            } else {
                                viewModel.currentRoute = dk
                                viewModel.endedAt = now
                            }
                        }
                    }
                }
                // The app refreshes its chats and wallet for every push, including those with no
                // positive amount or no speech; tryEmit does not suspend and its result is ignored.
                ChatViewModel.notificationEvents.tryEmit(Unit)
            }
        }
    }
}
