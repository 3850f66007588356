/*
 * Merges the socket manager's events and the shared callSignalFlow into one stream and collects
 * it, suspending the caller while collection runs. Incoming calls fill the caller fields, answers
 * and ICE candidates are passed to CallManager, and a rejection or end runs callAnsweredRoutine.
 */
package app.chat.viewmodel

import app.assistant.CallSocketManager
import kotlinx.coroutines.flow.merge

suspend fun ChatViewModel.observeWalletFlows() {
        merge(
            CallSocketManager.eventFlow,
            ChatViewModel.callSignalFlow
        ).collect { event ->
            when (event) {
                is CallSignalEvent.Incoming -> {
                    // An incoming call is dropped while another call is held in currentCall.
                    if (currentCall.value == null) {
                        currentCall.value = event.call
                        // A call without callerUid is stored, but receiveCallRoutine is not
                        // started.
                        if (event.call.callerUid != null) {
                            fromID.value = event.call.callerUid
                            callerNumber.value = event.call.callerLabel
                            convoId.value = ""
                            receiveCallRoutine()
                        }
                    }
                }
                is CallSignalEvent.Answered -> {
                    CallManager.setRemoteSdp(event.sdp, event.type)
                    isCalling.value = true
                    // Keeps the held call in step with the answer SDP; it stays null if no call is
                    // held.
                    currentCall.value = currentCall.value?.copy(sdp = event.sdp)
                }
                is CallSignalEvent.IceCandidate -> {
                    CallManager.addIceCandidate(event.candidate, event.sdpMid, event.sdpMLineIndex)
                }
                is CallSignalEvent.Rejected -> {
                    error.value = "Call rejected"
                    callAnsweredRoutine()
                }
                is CallSignalEvent.Ended -> {
                    callAnsweredRoutine()
                }
            }
        }
    }
