/*
 * Fetches a conversation's messages once, oldest first by timestamp, suspending until the query
 * finishes; a failed query throws from await.
 */
package app.chat.firebase

import kotlinx.coroutines.tasks.await
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot

suspend fun ChatRepository.timedMessagesQueryBlock(conversationId: String): QuerySnapshot {
    return firestore.collection("conversations")
        .document(conversationId)
        .collection("messages")
        .orderBy("timestamp", Query.Direction.ASCENDING)
        .get()
        .await()
}
