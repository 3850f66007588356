package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.StatusType

/**
 * Posts a "music" status — a regular `Status` doc (type=MUSIC) in the
 * `statuses` collection whose text shows the track title and artist.
 */
suspend fun ChatViewModel.postMusicStatus(title: String, artist: String, uid: String, artworkUrl: String) {
    setRecording2(true)
    try {
        // With title "Song" and artist "Band" this gives "🎵 Song · Band"; a blank artist gives "🎵
        // Song".
        val textLine = "🎵 $title" + if (artist.isBlank()) "" else " · $artist"
        val status = Status(
            uid = uid,
            text = textLine,
            type = StatusType.MUSIC,
            // It expires 24 hours (86,400 seconds) after it is posted.
            expiresAt = Timestamp(System.currentTimeMillis() / 1000 + 86_400, 0),
            musicTitle = title,
            musicArtworkUrl = artworkUrl
        )
        FirebaseFirestore.getInstance().collection("statuses").add(status).await()
        sendSignal("✅ Status posted!")
    } catch (e: Exception) {
        sendSignal("Couldn't post status: ${e.message}")
    } finally {
        // Runs on success and on failure, so the recording flag is cleared either way.
        setRecording2(false)
    }
}
