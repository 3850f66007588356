/*
 * Polls up to 50 times, 100 ms apart, for a user id, then holds two Firestore listeners until the
 * channel closes: one on the user's own document and one on the conversations that list the user.
 * Each conversation snapshot is sent in full, without comparing it to the last one, and listener
 * errors are ignored.
 */
package app.chat.firebase

import android.util.Log
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay

internal class UserAndConversationsObserverCoroutine(
    private val repository: ChatRepository
) {
    suspend operator fun invoke(collector: ProducerScope<List<Conversation>>) {
        var retries = 0
        while (repository.getCurrentUserId().isEmpty() && retries < 50) {
            delay(100L); retries++
        }
        val currentUid = repository.getCurrentUserId()
        if (currentUid.isEmpty()) {
            // With no id it sends one empty list and waits for closing.
            collector.trySend(emptyList()); collector.awaitClose(); return
        }

        // Track current blocked list
        var blockedList: Set<String> = emptySet()
        val blockListener = repository.firestore.collection("users")
            .document(currentUid)
            .addSnapshotListener { snap, _ -> blockedList = (snap?.get("blockedUsers") as? List<String>)?.toSet() ?: emptySet() }

        val convListener = repository.firestore.collection("conversations")
            .whereArrayContains("participantIds", currentUid)
            .addSnapshotListener { snapshot, _ ->
                val conversations = snapshot?.documents?.mapNotNull { doc ->
                    val d = doc.data ?: return@mapNotNull null
                    d["id"] = doc.id
                    try {
                        d.toConversation()
                    } catch (e: Exception) {
                        Log.e(
                            "FirebaseChatRepo",
                            "Skipping malformed conversation ${doc.id}: ${e.message}"
                        )
                        null
                    }
                }?.sortedWith(compareByDescending<Conversation> { it.isPinned }.thenByDescending { it.timestamp })
                    ?: emptyList()

                collector.trySend(conversations)
            }

        // Both listeners are removed when the collector closes.
        collector.awaitClose { blockListener.remove(); convListener.remove() }
    }
}
