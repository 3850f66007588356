package app.chat.viewmodel

import android.util.Log
import kotlinx.coroutines.tasks.await
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.CallUiState

suspend fun CheckCallByIdAction(callId: String,viewModel: ChatViewModel,autoAccept: Boolean) {
        try {
            val doc = FirebaseFirestore.getInstance().collection("calls")
                .document(callId).get().await()
            val call = doc?.let { viewModel.parseCallInfo(it) }

            // A call is fresh only while it is ringing and younger than callRingTimeoutMs. With a
            // 120000 ms timeout, a call created 130 s ago counts as stale.
            val isFresh = call != null &&
                    call.status == "ringing" &&
                    (System.currentTimeMillis() - call.createdAtMillis) < viewModel.callRingTimeoutMs

            // isFresh is true only with a non-null call, so call!! here cannot throw.
            if (isFresh) {
                // Show the incoming call and remember when it was shown
                viewModel.setLastCallState(CallUiState.Incoming(call!!))
                viewModel.latestTimestamp = System.currentTimeMillis()
                // Write delivery timestamp (best effort)
                try {
                    FirebaseFirestore.getInstance().collection("calls").document(callId)
                        .update("deliveredToReceiverAtMillis", System.currentTimeMillis()).await()
                } catch (_: Exception) {}
                // The answer starts only after the Incoming state is set and the delivery write
                // has been tried.
                if (autoAccept) viewModel.answerIncomingCall()
            } else if (autoAccept) {
                // Answering was requested but the call isn't ringing any more:
                // log exactly why and tell the user.
                val ageSec = call?.let { (System.currentTimeMillis() - it.createdAtMillis) / 1000 }
                // Branch order matters: reaching else means the call exists and is ringing, so it
                // failed on age alone. ageSec is null only when call is null.
                val reason = when {
                    call == null -> "call document not found"
                    call.status != "ringing" -> "call status was \"${call.status}\", not \"ringing\""
                    else -> "call notification arrived too late — ${ageSec}s since it was created (limit is 120s)"
                }
                Log.w("ChatViewModel", "checkAndShowCallById: autoAccept requested but call not fresh — $reason (callId=$callId, elapsedSeconds=$ageSec)")
                viewModel.showError("Couldn't answer — $reason")
            }
            // else: the call isn't ringing and nobody asked to answer it — nothing to do.
        } catch (e: Exception) {
            // Always log the failure; tell the user only when they asked to answer.
            Log.w("ChatViewModel", "checkAndShowCallById: failed to fetch call $callId — ${e.message}", e)
            // Fetch errors stay silent unless autoAccept was requested.
            if (autoAccept) viewModel.showError("Couldn't answer: ${e.message ?: "unknown error"}")
        }
    }
