/*
 * Streams a channel's posts, newest first by createdAtMillis, into a producer channel as one full
 * list per Firestore snapshot. The listener stays registered until the collector closes, and then
 * it is removed.
 */
package app.chat.firebase

import com.drarito.chat.data.model.ChannelPost
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ChannelPostsObserver(
    private val repository: ChatRepository,
    private val channelId: String
) {
    suspend fun observe(collector: ProducerScope<List<ChannelPost>>) {
        // An error or a null snapshot is ignored, so the stream stays open and emits nothing for
        // it.
        val reg = repository.firestore.collection("channels").document(channelId)
            .collection("posts")
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null || snapshot == null) return@addSnapshotListener
                // trySend does not suspend, so a list the channel cannot take is dropped. Every
                // document yields a post, with missing fields falling back to the observed
                // channelId, empty strings or 0L.
                collector.trySend(snapshot.documents.mapNotNull { doc ->
                    ChannelPost(
                        id = doc.id,
                        channelId = doc["channelId"] as? String ?: channelId,
                        text = doc["postText"] as? String ?: "",
                        createdAtMillis = doc["createdAtMillis"] as? Long ?: 0L,
                        authorUid = doc["postedByUid"] as? String ?: ""
                    )
                })
            }
        // Suspends until the collector closes or is cancelled, and then removes the listener.
        collector.awaitClose { reg.remove() }
    }
}
