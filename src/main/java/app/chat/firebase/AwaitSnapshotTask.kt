/*
 * Fetches the document once, then again every 10 seconds, until the done flag is set; the flag is
 * set only when a fetched document exists. Each fetch registers a SnapshotCallback that passes the
 * snapshot to fetchDisplayName, which sets done and hands the call to callback.
 */
package app.chat.firebase

import com.google.firebase.firestore.DocumentReference
import com.drarito.chat.data.model.CallInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun awaitSnapshotTask(docRef: DocumentReference, done: Ref.BooleanRef, callback: (CallInfo?) -> Unit) {
    var listenerAttached = attachSnapshotListener(docRef, done, callback, 0)
    while (true) {
    if (listenerAttached) {
        if (!done.element) {
        // Wait 10s; if still not done, fetch the document again.
        delay(10_000L)
        if (!done.element) {
            listenerAttached = attachSnapshotListener(docRef, done, callback, 1)
        } else {
            return
        }
        } else {
            return
        }

    } else {
        // Firestore API failed to attach
        listenerAttached = true

    }
    }
}

/**
 * Returns false only if get() or listener registration throws; a fetch that fails later is not
 * seen here, and the loop simply fetches again.
 */
private fun attachSnapshotListener(docRef: DocumentReference, done: Ref.BooleanRef, callback: (CallInfo?) -> Unit, index: Int): Boolean {
    return try {
        docRef.get().addOnSuccessListener(SnapshotCallback(index, done, callback)::invoke)
        true
    } catch (_: Exception) { false }
}
