/*
 * One instance handles every snapshot of a conversation's message query. The two Ref holders carry
 * the last fingerprint list and the last message id marked delivered from one event to the next,
 * so they must be shared across those events. For each snapshot it parses and filters the messages
 * and compares fingerprints. Only on a change does it record ids, write delivery flags in one
 * batch and send the list.
 */
package app.chat.firebase

import android.util.Log
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.drarito.chat.data.model.Message
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

/**
 * Emits the conversation's messages whenever their delivery state changes, skipping those not newer
 * than the [deletion] time, and marks incoming messages as delivered.
 */
class MessageSnapshotListener(
    val previousMessages: Ref.ObjectRef<List<String>?>,
    val repository: ChatRepository,
    val currentUid: String,
    val lastDeliveredSnapshot: Ref.ObjectRef<String?>,
    val conversationId: String,
    val collector: ProducerScope<List<Message>>,
    val deletion: Long,
) : EventListener<QuerySnapshot> {
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            Log.e("FirebaseChatRepo", "Snapshot error in observeMessages: ${error.message}")
            return
        }
        val documents = value?.documents ?: emptyList()
        // A deletion of 0 keeps everything; otherwise only timestamps strictly after it survive,
        // and a missing timestamp counts as 0. With deletion 1000, a message at 1000 is dropped
        // and one at 1001 is kept.
        val messages = documents.mapNotNull { doc ->
            try { repository.toMessage(doc) } catch (e: Exception) {
                Log.e("FirebaseChatRepo", "Skipping malformed message ${doc.id}: ${e.message}"); null
            }
        }.filter { deletion == 0L || (it.timestamp?.toDate()?.time ?: 0L) > deletion }
        // Fingerprint of id, state flags, reactions and poll votes, so the bubbles follow them and
        // edits to other fields don't trigger an emission.
        val newMessages = messages.map { m -> "${m.id}:${m.delivered}:${m.read}:${m.deleted}:${m.deletedForSender}:${m.reactions}:${m.pollVotes}" }
        if (previousMessages.element == null || previousMessages.element != newMessages) {
            previousMessages.element = newMessages; messages.forEach { repository.activeKeys.add(it.id) }
            // Only the first non-empty snapshot sets lastSnapshot, to its first document.
            if (documents.isNotEmpty() && repository.lastSnapshot == null) repository.lastSnapshot = documents.first()
            if (currentUid.isNotEmpty()) {
                // This works on the raw documents, so messages dropped by parsing or by the
                // deletion cutoff are still marked delivered when another user sent them.
                val undelivered = documents.filter { val s = it.getString("senderId"); val d = it.getBoolean("delivered") ?: false; s != null && s != currentUid && !d }
                val lastDelivered = documents.lastOrNull()?.let { doc -> val s = doc.getString("senderId"); val d = doc.getBoolean("delivered") ?: false; if (s != null && s != currentUid && (d || undelivered.any { it.id == doc.id })) doc else null }
                // lastMessageDelivered on the conversation is written once per new last message,
                // because the marked id is remembered.
                val markLast = lastDelivered != null && lastDelivered.id != lastDeliveredSnapshot.element
                if (undelivered.isNotEmpty() || markLast) {
                    val batch = repository.firestore.batch()
                    undelivered.forEach { batch.update(it.reference, "delivered", true) }
                    if (markLast && lastDelivered != null) { batch.update(repository.firestore.collection("conversations").document(conversationId), mapOf("lastMessageDelivered" to true)); lastDeliveredSnapshot.element = lastDelivered.id }
                    batch.commit()
                }
            }
            collector.trySend(messages)
        }
    }

}
