/*
 * Rebuilds the viewer list for one status from two Firestore subcollections, merging reactions
 * onto views by uid. It publishes the list to _members newest first and caches it as JSON in
 * shared preferences. _isProcessing is true for the whole run and reset in finally.
 */
package app.chat.viewmodel

import android.util.Log
import kotlinx.coroutines.tasks.await
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.StatusViewerEntry
import org.json.JSONObject

/** Refreshes views/reactions for a status you posted.
 *  Views come from status_views/{viewerUid} and carry { name, photoUrl, viewedAt }.
 *  Reactions come from status_reactions and carry { uid, emoji, timestamp }.
 *  Emojis are joined onto the view rows, and the result is cached in shared preferences. */
suspend fun ChatViewModel.loadStatusViewers(statusId: String) {
    _isProcessing.value = true
    try {
        val db = FirebaseFirestore.getInstance()
        val docRef = db.collection("statuses").document(statusId)

        // Views and reactions are fetched one after the other; if either fetch throws, nothing is
        // published and only a warning is logged.
        val viewsSnap     = docRef.collection("status_views").get().await()
        val reactionsSnap = docRef.collection("status_reactions").get().await()

        // Build uid → emoji map from reactions
        val emojiByUid = reactionsSnap.documents.associate { doc ->
            val uid   = doc.getString("uid") ?: doc.id
            // associate keeps the last reaction per uid, so a user with two reaction documents
            // maps to the later one's emoji.
            val emoji = doc.getString("emoji") ?: ""
            uid to emoji
        }

        // View rows are keyed by document id. For example, with views for A and B and a reaction
        // from A, A gets its emoji and B gets an empty string.
        val viewers = viewsSnap.documents.associate { doc ->
            val uid      = doc.id
            val name     = doc.getString("name") ?: ""
            val photoUrl = doc.getString("photoUrl") ?: ""
            val emoji    = emojiByUid[uid] ?: ""
            // A missing viewedAt becomes the current time, which places that entry at the top
            // after sorting.
            val viewedAt = doc.getTimestamp("viewedAt") ?: Timestamp.now()
            uid to StatusViewerEntry(
                uid      = uid,
                name     = name,
                photoUrl = photoUrl,
                emoji    = emoji,
                viewedAt = viewedAt
            )
        }.toMutableMap()

        // Also include reactions from users that have no view entry
        reactionsSnap.documents.forEach { doc ->
            val uid = doc.getString("uid") ?: doc.id
            // Here the first reaction document for a uid wins, unlike emojiByUid above. Users who
            // viewed keep their view row unchanged.
            if (!viewers.containsKey(uid)) {
                // The name and photo come from the already loaded allUsers list. They stay empty
                // if the reacting user is not in it.
                val cached = allUsers.value.firstOrNull { it.uid == uid }
                viewers[uid] = StatusViewerEntry(
                    uid      = uid,
                    name     = cached?.name     ?: "",
                    photoUrl = cached?.photoUrl ?: "",
                    emoji    = doc.getString("emoji") ?: "",
                    viewedAt = doc.getTimestamp("timestamp") ?: Timestamp.now()
                )
            }
        }

        // Reaction-only rows are ordered by reaction time alongside view times.
        val sortedViewers = viewers.values.sortedByDescending { it.viewedAt }
        _members.value = sortedViewers

        // Persist to cache
        try {
            // Entries are stored under string keys "0", "1", … in sort order. Seconds and nanos
            // are saved separately so a Timestamp can be rebuilt.
            val arr = JSONObject()
            sortedViewers.forEachIndexed { i, v ->
                arr.put(
                    i.toString(),
                    JSONObject()
                        .put("uid",      v.uid)
                        .put("name",     v.name)
                        .put("photoUrl", v.photoUrl)
                        .put("emoji",    v.emoji)
                        .put("seconds",  v.viewedAt.seconds)
                        .put("nanos",    v.viewedAt.nanoseconds)
                )
            }
            // Each status gets its own preference key. Cache failures are swallowed, so _members
            // is already set even if saving fails.
            getApplication<android.app.Application>()
                .getSharedPreferences("drarito_status_cache", android.content.Context.MODE_PRIVATE)
                .edit()
                .putString("viewers_$statusId", arr.toString())
                .apply()
        } catch (_: Exception) {}

    } catch (e: Exception) {
        Log.w("ChatViewModel", "Load status viewers refresh failed: ${e.message}")
    } finally {
        _isProcessing.value = false
    }
}
