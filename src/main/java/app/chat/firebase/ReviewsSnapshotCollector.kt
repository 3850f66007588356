package app.chat.firebase

import android.support.v4.media.session.b_2
import app.helpers.Callback2
import com.google.firebase.firestore.Query

class ReviewsSnapshotCollector(private val repo: ChatRepository) {
    suspend operator fun invoke(scope: Callback2) {
        // Newest reviews first; Firestore leaves out documents that have no createdAtMillis field.
        // Kind 2 goes to both the listener and the remover.
        val l = repo.firestore.collection("reviews")
            .orderBy("createdAtMillis", Query.Direction.DESCENDING)
            .addSnapshotListener(SnapshotListener(scope, 2))

        // Suspends until the scope closes, then removes the listener.
        b_2.G(scope, ListenerRemover(l, 2))
    }
}
