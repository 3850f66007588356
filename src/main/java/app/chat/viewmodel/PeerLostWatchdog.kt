/*
 * The loop runs until the call ends or changes. Each pass checks liveness from one of two sources.
 * A per-peer timestamp field, named by str2, is used when it is set. Otherwise the shared
 * "heartbeatAtMillis" is read against the last-seen time. longRef2 carries state between passes.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.CallUiState
import kotlin.jvm.internal.Ref.LongRef
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

// Polls the call document every 15 s and ends the call once the peer has been silent for more than 75 s.
internal suspend fun PeerLostWatchdog(
        viewModel: ChatViewModel,
        str: String,
        str2: String,
        longRef2: LongRef
    ) {
        while (true) {
            delay(15000)
            // The call id is checked both before and after the network fetch. The call may end or
            // switch during the await, and a stale watchdog must not end a different call.
            val state5 = (viewModel.getCallUiState() as? CallUiState.Active)?.call?.id
            if (state5 != str) {
                return
            }
            try {
                val documentSnapshot = viewModel.callDocument(str).get().await()
                val state = (viewModel.getCallUiState() as? CallUiState.Active)?.call?.id
                if (state != str) {
                    return
                }
                if (!documentSnapshot.exists()) {
                    viewModel.endCall()
                    return
                }
                // Only an accepted call is judged. Other statuses, such as a call still ringing,
                // wait for the next poll.
                if ((documentSnapshot.getString("status") ?: "") != "accepted") {
                    continue
                }
                // For example, a field value 80000 ms old exceeds 75000, so the call is ended. A
                // value 10000 ms old keeps polling.
                val longValue = documentSnapshot.getLong(str2) ?: 0L
                if (longValue > 0) {
                    if (System.currentTimeMillis() - longValue <= 75000) {
                        continue
                    }
                } else {
                    // longRef2 is reset to now each time the heartbeat is newer than lastSeenTime.
                    // Silence is then measured from that reset.
                    val longValue2 = documentSnapshot.getLong("heartbeatAtMillis") ?: 0L
                    if (longValue2 > viewModel.lastSeenTime) {
                        longRef2.element = System.currentTimeMillis()
                    }
                    if (System.currentTimeMillis() - longRef2.element <= 75000) {
                        continue
                    }
                }
                // The document is marked ended with reason "peer_lost". A failed write still ends
                // the call locally.
                try {
                    viewModel.callDocument(str).update("status", "ended", "endReason", "peer_lost").await()
                } catch (exception: Exception) {
                }
                viewModel.endCall()
                return
            } catch (exception: Exception) {
            }
        }
    }
