/*
 * Streams every Firestore space whose status is "live", newest createdAtMillis first, into the
 * channel until the collector closes, then removes the listener. Each snapshot is sent in full,
 * even if unchanged, and keeps the query's order.
 */
package app.chat.firebase

import android.util.Log
import app.chat.ui.EncoderHelpers
import com.google.firebase.firestore.Query
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class LiveSpacesObserverCoroutine(
    private val repository: ChatRepository
) {
    suspend operator fun invoke(collector: ProducerScope<List<LiveSpace>>) {
        val listener = repository.firestore.collection("spaces")
            .whereEqualTo("status", "live")
            .orderBy(
                "createdAtMillis",
                Query.Direction.DESCENDING
            )
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    // On error it logs and sends nothing, so collectors keep the last list.
                    EncoderHelpers.logError(
                        "Snapshot failed for live spaces: ",
                        error.message,
                        "FirebaseChatRepo"
                    ); return@addSnapshotListener
                }
                // Documents with no data are skipped silently, and those toLiveSpace throws on are
                // logged and skipped.
                val spaces = snapshot?.documents?.mapNotNull { doc ->
                    doc.data ?: return@mapNotNull null
                    try {
                        doc?.toLiveSpace()
                    } catch (e: Exception) {
                        Log.e(
                            "FirebaseChatRepo",
                            "Failed to parse live space ${doc.id}",
                            e
                        ); null
                    }
                } ?: emptyList()
                collector.trySend(spaces)
            }
        collector.awaitClose { listener.remove() }
    }
}
