/*
 * Pushes every snapshot of public group conversations into the producer until the channel closes,
 * when the listener is removed.
 */
package app.chat.firebase

import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Observe public groups.
 */
suspend fun ChatRepository.observeGroupConversations(send: ProducerScope<List<Conversation>>) {
    val registration = firestore.collection("conversations")
        .whereEqualTo("isGroup", true)
        .whereEqualTo("groupType", "public")
        .addSnapshotListener { snap, _ ->
            val groups = snap?.documents.orEmpty().mapNotNull { it.toConversationOrNull() }
            send.trySend(groups)
        }
    send.awaitClose { registration.remove() }
}
