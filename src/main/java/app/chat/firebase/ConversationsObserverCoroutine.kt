/*
 * Polls up to 50 times, 100 ms apart, for a signed-in user id, then streams that user's
 * conversations from Firestore into the channel until it closes. With no id it sends one empty
 * list and only waits for closing. Listener errors are logged and emit nothing.
 */
package app.chat.firebase

import android.util.Log
import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay

class ConversationsObserverCoroutine(
    private val repository: ChatRepository
) {
    suspend operator fun invoke(collector: ProducerScope<List<Conversation>>) {
        var retries = 0
        while (repository.getCurrentUserId().isEmpty() && retries < 50) { delay(100); retries++ }
        val currentUid = repository.getCurrentUserId()
        if (currentUid.isEmpty()) { collector.trySend(emptyList()); collector.awaitClose(); return }

        var lastSnapshot: List<Conversation>? = null
        val listener = repository.firestore.collection("conversations")
            .whereArrayContains("participantIds", currentUid)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e("FirebaseChatRepo", "Conversations listener error: ${error.message}")
                    return@addSnapshotListener
                }
                val conversations = snapshot?.documents?.mapNotNull { doc ->
                    val d = doc.data ?: return@mapNotNull null
                    d["id"] = doc.id
                    try { d.toConversation() } catch (e: Exception) {
                        Log.e("FirebaseChatRepo", "Skipping malformed conversation ${doc.id}: ${e.message}")
                        null
                    }
                }?.sortedByDescending { it.lastMessageTime }?.sortedByDescending { (it.pinnedBy[currentUid] ?: 0L) > 0L } ?: emptyList()
                // The lists are compared by equality, so an unchanged snapshot sends nothing.
                if (conversations != lastSnapshot) {
                    lastSnapshot = conversations
                    collector.trySend(conversations)
                }
            }
        collector.awaitClose { listener.remove() }
    }
}
