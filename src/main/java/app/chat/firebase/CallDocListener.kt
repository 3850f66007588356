/*
 * Handles Firestore document snapshots in one of two modes. In mode 0 a fetched call document goes
 * to a waiting callback through fetchDisplayName. In any other mode each update of the live call
 * document drives the chat view model's call state. Each live snapshot is parsed into a call, and
 * then the mic and ringback, the remote location, any video upgrade request and the status are
 * handled in that order against the current UI state. The ended, declined and busy statuses tear
 * down the channel, service, notifications and telecom connection, and they remove
 * vm.callListener.
 */
package app.chat.firebase

import android.content.Intent
import android.telecom.DisconnectCause
import android.util.Log
import app.assistant.CallNotificationManager
import app.chat.viewmodel.ChatViewModel
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.User
import com.drarito.chat.service.CallForegroundService
import com.drarito.chat.service.DrariToConnectionService
import kotlin.jvm.internal.Ref

/**
 * mode sets what viewModel and user hold. In mode 0 they are a done flag and a (CallInfo?) -> Unit
 * callback, and user must be non-null. In any other mode they are a ChatViewModel and the other
 * party as User?. A mismatch fails in the casts below.
 */
internal class CallDocListener(
    private val mode: Int,
    private val viewModel: Any,
    private val user: Any?,
) : EventListener<DocumentSnapshot> {
    override fun onEvent(snap: DocumentSnapshot?, error: FirebaseFirestoreException?) {

        when (mode) {

            // In mode 0 the error argument is ignored; only an existing snapshot completes the
            // wait.
            0 -> fetchDisplayName(viewModel as Ref.BooleanRef, user as Any, snap)

            else -> {
                val vm = viewModel as ChatViewModel
                // A listener error is logged, and the user sees it only while the call is still
                // outgoing; call state is left unchanged.
                if (error != null) {
                    Log.e("DrariToCallDiag", "observeCallDoc snapshot error: ${error.code}", error)
                    if (vm.callUiState is CallUiState.Outgoing) vm.showError("Call connection issue: ${error.message}")
                } else if (snap != null) {
                    // A missing document, or one that parseCallInfo turns into null, skips all
                    // handling below.
                    val call = if (snap.exists()) vm.parseCallInfo(snap) else null
                    if (call != null) {
                        // Caller: enable mic and start ringback once delivery to the callee is recorded
                        if (call.callerUid == vm.currentUid
                            && snap.getLong("deliveredToReceiverAtMillis") != null
                            && !vm.isSosActive) {
                            // Only the caller's device can match, once the delivery stamp is
                            // present, and an active SOS skips both steps; the status is not
                            // checked here.
                            vm.setMicEnabled(true)
                            vm.startRingback(call.id)
                        }

                        // Track the remote party's latest location while enabled
                        if (vm.callMutedLive.value) {
                            // The caller reads the callee's location and the callee reads the
                            // caller's, chosen by whether this device placed the call.
                            val field = if (call.callerUid == vm.currentUid) "calleeLocation" else "callerLocation"
                            val loc = snap.get(field) as? Map<*, *>
                            val lat = (loc?.get("lat") as? Number)?.toDouble()
                            val lng = (loc?.get("lng") as? Number)?.toDouble()
                            // Both coordinates must be numbers (integer or floating); a missing
                            // map or coordinate sets null instead of keeping the last position.
                            vm.callSpeakerLive.value = if (lat != null && lng != null) Pair(lat, lng) else null
                        } else {
                            // With the flag off, the stored location is cleared on every snapshot.
                            vm.callSpeakerLive.value = null
                        }

                        // Detect incoming video upgrade request from the other party
                        run {
                            // Each read is wrapped so that a field of the wrong type falls back to
                            // 0, null or false instead of aborting this snapshot's handling.
                            val upgradeAt: Long = try { snap.getTimestamp("videoUpgradeAt")?.toDate()?.time ?: 0L } catch (_: Exception) { 0L }
                            val upgradeBy: String? = try { snap.getString("videoUpgradeBy") } catch (_: Exception) { null }
                            val upgradeReq: Boolean = try { snap.getBoolean("videoUpgradeRequested") == true } catch (_: Exception) { false }
                            val isOtherPartyUpgrade = upgradeReq && upgradeBy != null && upgradeBy != vm.currentUid
                            // A request prompts only once per timestamp and only while fresh. With
                            // lastVideoUpgradeAt 990_000, a stamp of 1_000_000 read at 1_030_000
                            // is 30 s old and passes. The same stamp arriving again fails the >
                            // check. A stamp read 50 s later is ignored.
                            if (isOtherPartyUpgrade && vm.callUiState is CallUiState.Active
                                && vm.pendingRequestName.value == null
                                && upgradeAt > vm.lastVideoUpgradeAt
                                && (System.currentTimeMillis() - upgradeAt) < 45_000L) {
                                // Storing the stamp first stops later snapshots that carry the
                                // same request from prompting again.
                                vm.lastVideoUpgradeAt = upgradeAt
                                // Falls back to "User" when the requester is not in the loaded
                                // user list.
                                val requesterName = vm.allUsers.value.find { it.uid == upgradeBy }?.name ?: "User"
                                vm.pendingRequestName.value = requesterName
                                vm.pendingRequestCallId.value = call.id
                                vm.pendingRequestUid.value = upgradeBy
                            }
                        }

                        // Null is allowed here; the busy message then falls back to "User".
                        val user = this.user as User?
                        when (call.status) {
                            "accepted" -> {
                                // Only the caller's device, while its UI state is Outgoing, moves
                                // to Active; the callee and later "accepted" snapshots do nothing
                                // here.
                                if (call.callerUid == vm.currentUid
                                    && vm.callUiState is CallUiState.Outgoing) {
                                    ChatViewModel.stopRingback()
                                    vm.setMicEnabled(false)
                                    // The duration argument goes only to video calls; audio calls
                                    // get null.
                                    vm.setLastCallState(CallUiState.Active(call, user, if (call.type == CallKind.VIDEO) vm.callDuration else null))
                                    vm.trackCallHeartbeats(call)
                                    // Mark the telecom connection active
                                    DrariToConnectionService.connectionsById[call.id]?.setActive()
                                }
                            }
                            "ended", "declined" -> {
                                // The upgrade prompt fields and the polling job are cleared
                                // whether or not the UI is already idle.
                                ChatViewModel.stopRingback()
                                vm.setVideoRequestPending(false)
                                vm.pendingRequestName.value = null
                                vm.pendingRequestCallId.value = null
                                vm.pendingRequestUid.value = null
                                vm.pollingJob?.cancel()
                                // After the state is set to Idle, a repeated terminal snapshot
                                // skips the channel and service teardown and the message, but the
                                // notification and connection cleanup below still run.
                                if (vm.callUiState !is CallUiState.Idle) {
                                    vm.callManager.leaveChannel()
                                    vm.stopCallService()
                                    vm.showError(if (call.status == "declined") "Call declined" else "Call ended")
                                    vm.setLastCallState(CallUiState.Idle)
                                }
                                // Dismiss the incoming-call notification on this device.
                                vm.cancelNotificationFor(call.id)
                                CallNotificationManager.cancelCallNotification(call.id)
                                // An exception from stopService is swallowed so that the remaining
                                // cleanup still runs.
                                try { vm.getApplication<android.app.Application>().stopService(Intent(vm.getApplication(), CallForegroundService::class.java)) } catch (_: Exception) {}
                                // "declined" maps to REJECTED and "ended" maps to REMOTE.
                                DrariToConnectionService.connectionsById[call.id]?.disconnectWithCause(if (call.status == "declined") DisconnectCause.REJECTED else DisconnectCause.REMOTE)
                                // Stop listening to the call document
                                vm.callListener?.remove()
                            }
                            "busy" -> {
                                // Stop ringback — receiver is on another call
                                ChatViewModel.stopRingback()
                                // The message names the user given to this listener, or "User"
                                // when there is none.
                                vm.setMicEnabled(false)
                                if (vm.callUiState !is CallUiState.Idle) {
                                    vm.callManager.leaveChannel()
                                    vm.stopCallService()
                                    vm.showError("${user?.name ?: "User"} is on another call")
                                    vm.setLastCallState(CallUiState.Idle)
                                }
                                vm.cancelNotificationFor(call.id)
                                CallNotificationManager.cancelCallNotification(call.id)
                                DrariToConnectionService.connectionsById[call.id]?.disconnectWithCause(DisconnectCause.BUSY)
                                // Removing vm.callListener stops further updates from arriving
                                // through that registration.
                                vm.callListener?.remove()
                            }
                            else -> {
                                // Update call type if the other side switched audio <-> video.
                                val state = vm.callUiState
                                // Other statuses only sync the call type, and only for the call
                                // already active. For example, an active audio call X that
                                // receives X as video has its stored call replaced, and the rest
                                // of the Active state is kept.
                                if (state is CallUiState.Active) {
                                    if (state.call.id == call.id && state.call.type != call.type) {
                                        vm.setLastCallState(state.copy(call = call))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Hands a fetched call document to [callback] as its call and ends the wait [done]; a document not there yet hands nothing. */
internal fun fetchDisplayName(done: Ref.BooleanRef, callback: Any, snap: DocumentSnapshot?) {
    // A null or absent snapshot returns without setting done, so the waiting loop fetches again
    // after its delay.
    if (snap == null || !snap.exists()) return
    done.element = true
    // Missing strings become "" and a missing createdAtMillis becomes 0; any type other than
    // "video" counts as audio.
    @Suppress("UNCHECKED_CAST")
    (callback as (CallInfo?) -> Unit)(CallInfo(snap.id, snap.getString("callerUid") ?: "", snap.getString("calleeUid") ?: "",
        snap.getString("callerName") ?: "", snap.getString("callerEmoji") ?: "", snap.getString("channelName") ?: "",
        if (snap.getString("type") == "video") CallKind.VIDEO else CallKind.AUDIO, snap.getString("status") ?: "", snap.getLong("createdAtMillis") ?: 0L))
}
