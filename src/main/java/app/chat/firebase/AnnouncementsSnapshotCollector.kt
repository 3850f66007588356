package app.chat.firebase

import android.support.v4.media.session.b_2
import app.helpers.Callback2
import com.google.firebase.firestore.Query

class AnnouncementsSnapshotCollector(private val repo: ChatRepository) {
    suspend operator fun invoke(scope: Callback2) {
        // Only the 50 newest announcements by timestampMillis are kept. Documents without that
        // field never match. Kind 3 goes to both calls.
        val l = repo.firestore.collection("app_announcements")
            .orderBy("timestampMillis", Query.Direction.DESCENDING)
            .limit(50)
            .addSnapshotListener(SnapshotListener(scope, 3))

        // Suspends until the scope closes, then removes the listener.
        b_2.G(scope, ListenerRemover(l, 3))
    }
}
