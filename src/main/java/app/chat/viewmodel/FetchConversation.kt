/*
 * Reads this conversation's document from the Firestore "conversations" collection once,
 * suspending on the task with await, so a failed read comes back as a thrown exception rather than
 * a value.
 */
package app.chat.viewmodel

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.tasks.await

class FetchConversation(
    private val conversation: Conversation,
) {
    suspend operator fun invoke(): DocumentSnapshot {
        return FirebaseFirestore.getInstance()
            .collection("conversations")
            .document(conversation.id)
            .get()
            .await()
    }
}
