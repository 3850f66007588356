/*
 * Reads one conversation document once; a failed Firestore read comes out as an exception thrown
 * from await.
 */
package app.chat.firebase

import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.tasks.await

suspend fun conversationFetcher(
    repository: ChatRepository,
    conversationId: String
): DocumentSnapshot {
    return repository.firestore
        .collection("conversations")
        .document(conversationId)
        .get()
        .await()
}
