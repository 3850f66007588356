/*
 * Deletes the given messages of one conversation in a single Firestore write batch, so the deletes
 * commit together or not at all.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.firestore.FirebaseFirestore

internal class MessageBatchDeleter(private val messageIds: List<String>, private val conversationId: String) {
    suspend fun run() {
        // Blank ids and local-only ("local_*") ids are skipped; commit failures are ignored.
        val realIds = messageIds.filter { it.isNotBlank() && !it.startsWith("local_") }
        val db = FirebaseFirestore.getInstance()
        val batch = db.batch()
        // Each id maps to conversations/{conversationId}/messages/{id}; for ["", "local_7", "m1"],
        // only m1 is queued, and an empty list commits an empty batch.
        realIds.forEach { id ->
            val ref = db.collection("conversations").document(conversationId)
                .collection("messages").document(id)
            batch.delete(ref)
        }
        try { batch.commit().await() } catch (_: Exception) {}
    }
}
