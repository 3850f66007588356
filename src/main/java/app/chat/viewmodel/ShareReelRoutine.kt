/*
 * Shares a reel into the given author's reels in Firestore, reusing an existing share of the same
 * source reel by that author instead of creating another. It first looks up such a share and stops
 * entirely if that query fails. Otherwise it increments the source reel's share count. It then
 * either updates the existing share's music, filter and volume settings, or writes a new copy that
 * expires 24 hours later and appends it to the cached reel list.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.User
import java.util.Calendar

class ShareReelRoutine(
    private val authorUid: String,
    private val reel: Reel,
    private val musicName: String,
    private val musicUrl: String,
    private val filterId: String,
    private val originalVolume: Int,
    private val musicVolume: Int,
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        // A failed query yields null and returns before the share count is touched.
        val existing = runCatching {
            FirebaseFirestore.getInstance().collection("reels")
                .whereEqualTo("authorUid", authorUid)
                .whereEqualTo("sharedFromId", reel.id)
                .limit(1).get().await()
        }.getOrNull() ?: return

        // This is counted on every call, for new shares and repeat shares alike; a failure here
        // does not stop the rest.
        runCatching {
            FirebaseFirestore.getInstance().collection("reels").document(reel.id)
                .update("shareCount", FieldValue.increment(1)).await()
        }

        // Because of limit(1), only the first matching share is updated.
        if (!existing.isEmpty) {
            val docId = existing.documents[0].id
            val docRef = FirebaseFirestore.getInstance().collection("reels").document(docId)
            runCatching {
                docRef.update(
                    "musicName", musicName,
                    "musicUrl", musicUrl,
                    "filterId", filterId,
                    "originalVolume", originalVolume,
                    "musicVolume", musicVolume
                ).await()
            }
        } else {
            val newId = FirebaseFirestore.getInstance().collection("reels").document().id
            // Expiry is 24 hours from now, e.g. a share made at 10:00 expires at 10:00 the next
            // day.
            val cal = Calendar.getInstance(); cal.timeInMillis = System.currentTimeMillis(); cal.add(Calendar.HOUR_OF_DAY, 24)
            // The name and emoji fall back to defaults when no user is signed in.
            val authorName = viewModel.getSignedInUser()?.name ?: "drariTo User"
            val sharedReel = Reel(
                id = newId,
                authorUid = authorUid,
                authorName = authorName,
                authorEmoji = viewModel.getSignedInUser()?.emoji ?: "\uD83D\uDE0A",
                videoUrl = reel.videoUrl,
                thumbnailUrl = reel.thumbnailUrl,
                caption = reel.caption,
                musicName = musicName,
                musicUrl = musicUrl,
                durationMs = reel.durationMs,
                sharedFromId = reel.id,
                sharedFromName = reel.authorName,
                filterId = filterId,
                originalVolume = originalVolume,
                musicVolume = musicVolume,
                createdAt = Timestamp.now(),
                expiresAt = Timestamp(cal.time)
            )
            val saved = runCatching {
                FirebaseFirestore.getInstance().collection("reels").document(newId)
                    .set(sharedReel.toMap()).await()
            }
            // The local cache is only extended after the Firestore write succeeds.
            if (saved.isFailure) return
            runCatching {
                // This appends to the current in-memory list; caching errors are ignored.
                val updatedReels = viewModel.reels.value + sharedReel
                ChatViewModel.cacheReels(updatedReels, viewModel)
            }
        }
    }
}
