package app.chat.firebase

import android.support.v4.media.session.b_2
import app.helpers.Callback2
import com.google.firebase.firestore.Query

class AdsSnapshotCollector(private val repo: ChatRepository) {
    suspend operator fun invoke(scope: Callback2) {
        // Filtering on status while ordering by createdAtMillis needs a Firestore composite index.
        // At most 100 ads, newest first, are kept. Kind 4 goes to both calls.
        val l = repo.firestore.collection("ads")
            .whereEqualTo("status", "approved")
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .limit(100)
            .addSnapshotListener(SnapshotListener(scope, 4))

        // Suspends until the scope closes, then removes the listener.
        b_2.G(scope, ListenerRemover(l, 4))
    }
}
