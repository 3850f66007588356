/*
 * Reads the user's clear cutoff for a conversation once, then listens to its messages in ascending
 * timestamp order. Each snapshot goes to MessageSnapshotListener, which gets the cutoff, two
 * shared mutable holders and this producer scope.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Message
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.tasks.await

suspend fun ProducerScope<List<Message>>.conversationClearedAtCollector(
    repository: ChatRepository,
    conversationId: String
) {
    // Per-user wipe cutoff, read once before the listener is attached.
    // If the field is absent / unreadable the cutoff stays 0.
    val myUid = repository.getCurrentUserId()
    // Example: clearedAt = {myUid: 1500} gives a cutoff of 1500. A missing key, a field that is
    // not a map, or a failed read gives 0.
    val cutoffMillis: Long = try {
        val conv = repository.firestore
            .collection("conversations")
            .document(conversationId)
            .get()
            .await()
        // The cast only checks that the value is a Map at runtime, so values of the wrong type
        // fall through to 0.
        @Suppress("UNCHECKED_CAST")
        val map = conv.get("clearedAt") as? Map<String, Any>
        (map?.get(myUid) as? Number)?.toLong() ?: 0L
    } catch (_: Exception) { 0L }

    // Mutable state shared with the snapshot listener across emissions.
    val firstEmission = kotlin.jvm.internal.Ref.ObjectRef<List<String>?>()
    val serverConfirmed = kotlin.jvm.internal.Ref.ObjectRef<String?>()
    val registration = repository.firestore
        .collection("conversations")
        .document(conversationId)
        .collection("messages")
        .orderBy("timestamp", Query.Direction.ASCENDING)
        .addSnapshotListener(MessageSnapshotListener(firstEmission, repository, myUid, serverConfirmed, conversationId, this@conversationClearedAtCollector, cutoffMillis))
    awaitClose { registration.remove() }
}
