/*
 * Pulls call history from Firestore into the local call log once, and only while no rows exist for
 * the current uid. The outgoing and incoming queries run one after the other, each with its own
 * 10-second limit, and a query that times out adds nothing. Results are merged, deduplicated by
 * call id and inserted as one batch. Any exception ends the sync silently.
 */
package app.chat.local

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.drarito.chat.data.model.CallKind
import kotlinx.coroutines.withTimeoutOrNull

class CallHistorySync(
    private val firestore: FirebaseFirestore,
    private val repository: ChatRepository
) {

    suspend operator fun invoke() {
        val ownerUid = repository.currentUid
        try {
            // Skip the whole pull when this device already has cached call history.
            if (repository.callDao.countForOwner(ownerUid) != 0) return
            // On timeout this yields null and the incoming query still runs, so the whole pull can
            // wait up to about 20 seconds.
            val outgoing: QuerySnapshot? = withTimeoutOrNull(10_000L) { OutgoingCallsQuery(firestore, repository).run() }
            val incoming: QuerySnapshot? = withTimeoutOrNull(10_000L) { IncomingCallsQuery(firestore, repository).run() }
            // When the same id appears in both results, distinctBy keeps the first copy, which is
            // the outgoing one.
            val calls = buildList {
                outgoing?.documents?.forEach {
                    add(repository.toCallInfo(it))
                }
                incoming?.documents?.forEach {
                    add(repository.toCallInfo(it))
                }
            }.distinctBy { it.id }
            // An empty result writes nothing, so the owner's count stays 0 and the next invocation
            // tries the pull again.
            if (calls.isNotEmpty()) {
                repository.callDao.insertAll(
                    calls.map { call ->
                        LocalCallLogEntity(
                            callId = call.id,
                            ownerUid = ownerUid,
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
                )
            }
        } catch (e: Exception) {
            // Best effort; failures are ignored.
        }
    }
}
