/*
 * Fetches, as a one-off read with no listener, up to 100 documents from the Firestore "calls"
 * collection whose callerUid equals the repository's current uid. It suspends until the query task
 * finishes.
 */
package app.chat.local

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

class OutgoingCallsQuery(
    private val firestore: FirebaseFirestore,
    private val repository: ChatRepository,
) {
    suspend fun run(): QuerySnapshot =
        firestore.collection("calls")
            .whereEqualTo("callerUid", repository.currentUid)
            .limit(100)
            .get()
            .await()
}
