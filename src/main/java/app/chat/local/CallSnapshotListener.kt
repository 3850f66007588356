/*
 * Turns each Firestore call snapshot into local call-log rows owned by the current uid and writes
 * them from the repository scope. Kind 0 hands the rows to InsertCallsJob and any other kind to
 * InsertCallsRetryJob.
 */
package app.chat.local

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.drarito.chat.data.model.CallKind
import kotlinx.coroutines.launch

class CallSnapshotListener(
    private val repository: ChatRepository,
    private val kind: Int,
) : EventListener<QuerySnapshot> {
    override fun onEvent(snapshot: QuerySnapshot?, error: FirebaseFirestoreException?) {
        // The error argument is never inspected, and a null snapshot leaves the database
        // untouched.
        if (snapshot == null) return  // No data (e.g. on error).
        // Rows are built on the callback thread, and the owner uid is read at the time of the
        // event.
        val calls = snapshot.documents.map(repository::toCallInfo).map { call ->
            LocalCallLogEntity(
                callId = call.id,
                ownerUid = repository.currentUid,
                callerUid = call.callerUid,
                calleeUid = call.calleeUid,
                callerName = call.callerName,
                callerEmoji = call.callerEmoji,
                channelName = call.channelName,
                type = if (call.type == CallKind.VIDEO) "video" else "audio",
                status = call.status,
                createdAtMillis = call.createdAtMillis
            )
        }
        // The callback returns at once, and the suspending insert runs later in the repository
        // scope.
        repository.scope.launch {
            if (kind == 0) {
                InsertCallsJob(repository, ArrayList(calls))()
            } else {
                InsertCallsRetryJob(repository, ArrayList(calls))()
            }
        }
    }
}
