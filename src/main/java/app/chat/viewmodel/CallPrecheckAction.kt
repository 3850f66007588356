/*
 * Before a call is placed, checks whether the other user or the current user already has a live
 * call in the calls collection, and shows a busy message through the view model if so. A local
 * helper queries ringing calls and then accepted calls for one party and role, and tidies stale
 * records it meets by marking them missed or ended. Any error is logged and swallowed, so the
 * check never throws.
 */
package app.chat.viewmodel

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.User
import kotlinx.coroutines.tasks.await

public class CallPrecheckAction(
  public final val user: User,
  public final val uid: kotlin.String,
  public final val viewModel: ChatViewModel,
) {
  public final suspend fun run() {
    try {

        // One reference time for every age comparison below.
        val checkStarted = System.currentTimeMillis()

        suspend fun hasActiveCall(partyUid: String, asCaller: Boolean): Boolean {
            for (status in listOf("ringing", "accepted")) {
                val snapshot = try {
                    FirebaseFirestore.getInstance().collection("calls")
                        .whereEqualTo(if (asCaller) "callerUid" else "calleeUid", partyUid)
                        .whereEqualTo("status", status)
                        .limit(5).get().await()
                } catch (e: Exception) {
                    Log.w("ChatViewModel", "pre-call q: ${e.message}")
                    // A failed query counts as no active call, so network errors do not block
                    // calling.
                    return false
                }
                for (doc in snapshot.documents) {
                    if (status == "ringing") {
                        val call: CallInfo? = runCatching { viewModel.parseCallInfo(doc) }.getOrNull()
                        if (call == null) continue
                        // A ringing call older than the answer timeout is recorded and marked
                        // missed, then skipped. For example, a call created 40000 ms before the
                        // check, with a 30000 ms timeout, is treated this way.
                        if (checkStarted - call.createdAtMillis > viewModel.callAnswerTimeoutMs) {
                            // remember the expired call, keeping at most 50 ids
                            val missedIds = viewModel.missedCallIds
                            missedIds.add(doc.id)
                            if (missedIds.size > 50) {
                                missedIds.retainAll(missedIds.toList().takeLast(50).toSet())
                            }
                            try { ChatViewModel.callDocument(doc.id).update("status", "missed").await() } catch (_: Exception) {}
                            continue
                        }
                        return true
                    } else {
                        val lastSeen = (doc.getLong("heartbeatAtMillis") ?: 0L)
                        // An accepted call with no heartbeat counts as active. One whose heartbeat
                        // is at least one poll interval old is ended and skipped.
                        if (lastSeen > 0L &&
                            checkStarted - lastSeen >= viewModel.callPollIntervalMs
                        ) {
                            try { ChatViewModel.callDocument(doc.id).update("status", "ended").await() } catch (_: Exception) {}
                            continue
                        }
                        return true
                    }
                }
            }
            return false
        }

        // Checks the other user as callee, then as caller. The || skips the second query once the
        // first finds a call.
        val otherBusy = hasActiveCall(user.uid, false) || hasActiveCall(user.uid, true)
        // Only calls the current user placed are checked. If both parties are busy, the other
        // user's message takes precedence.
        val iAmBusy = hasActiveCall(uid, true)
        when {
            otherBusy -> viewModel.showError("${user.name} is in a call — please wait")
            iAmBusy -> viewModel.showError("You're already in a call")
            else -> Unit
        }
    } catch (e: Exception) {
        Log.w("ChatViewModel", "pre-call check failed (proceeding anyway): ${e.message}")
    }
  }
}
