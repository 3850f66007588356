/*
 * Streams a pending transfer's status, with a missing status sent as pending, while a loop
 * refetches the document every three seconds until a final status arrives.
 */
package app.chat.firebase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/** Observe a `pendingTransfers/{id}` doc, emitting status transitions. */
suspend fun ChatRepository.watchTransferStatus(
    transferId: String,
    send: ProducerScope<String>,
) {
    // Set once the transfer reaches a final status.
    var done = false
    val ref = firestore.collection("pendingTransfers").document(transferId)
    val reg = ref.addSnapshotListener { snap, _ ->
        val s = snap?.getString("status") ?: "pending"
        // Accepted, expired and declined are final; after one arrives the poll loop ends.
        if (s == "accepted" || s == "expired" || s == "declined") done = true
        send.trySend(s)
    }
    val poll = send.launch(Dispatchers.IO) {
        // Fetch results and errors are discarded.
        while (!done) { delay(3000); runCatching { ref.get().await() } }
    }
    send.awaitClose {
        reg.remove()
        poll.cancel()
    }
}
