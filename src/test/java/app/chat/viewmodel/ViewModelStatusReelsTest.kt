/*
 * Covers ChatViewModel's reels, reel comments, status reactions and status posting against
 * Firebase Auth and Firestore. A @Before step signs up a fresh user before each scenario, and
 * documents are keyed by that uid so runs don't share state. Likes and views are checked by
 * reading counters back, and comments by their stored text plus the count. Reactions are checked
 * through loadStatusViewers, and the upload and share path through a reels query and vm.reels.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.ReelComment
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.StatusType
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelStatusReelsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    /**
     * Runs before every scenario; the new user stays signed in, and uid keys the documents seeded
     * below.
     */
    @Before
    fun signIn() = runBlocking {
        val email = "reels${System.nanoTime()}@example.com"
        uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").await().user!!.uid
    }

    @Test
    fun likeCountsOnceAndViewsAddUp() = runBlocking {
        val reelId = "reel-$uid"
        // Both counters start at 0 so each increment can be counted exactly.
        db.collection("reels").document(reelId).set(mapOf("likeCount" to 0L, "viewCount" to 0L)).await()
        val vm = ChatViewModel(app)
        var liked = 0
        // Both calls run their callback, yet the like counts once: likeCount 1 and likedBy holding
        // only this uid.
        vm.likeReel(reelId) { liked++ }
        vm.likeReel(reelId) { liked++ }
        shadowOf(Looper.getMainLooper()).idle()
        // Views are counted each time, so two calls give viewCount 2.
        vm.incrementReelViewCount(reelId)
        vm.incrementReelViewCount(reelId)
        val doc = db.collection("reels").document(reelId).get().await()
        assertEquals(2, liked)
        assertEquals(1L, doc.getLong("likeCount"))
        assertEquals(listOf(uid), doc.get("likedBy"))
        assertEquals(2L, doc.getLong("viewCount"))
    }

    @Test
    fun reelCommentIsStoredAndCounted() = runBlocking {
        val reelId = "live-$uid"
        // Only the live_reels document is seeded, with commentCount 0, so one post must raise it
        // to 1.
        db.collection("live_reels").document(reelId).set(mapOf("commentCount" to 0L)).await()
        val vm = ChatViewModel(app)
        val comment = ReelComment("local1", reelId, uid, "Ada", "😊", "nice", Timestamp.now())
        // callParticipants is preset to the comment, and posting must leave it unchanged.
        vm.callParticipants.value = listOf(comment)
        vm.postReelComment(reelId, uid, "nice", comment.createdAt, comment)
        val reel = db.collection("live_reels").document(reelId)
        assertEquals(1L, reel.get().await().getLong("commentCount"))
        assertEquals("nice", reel.collection("comments").get().await().documents.single().getString("text"))
        assertEquals(listOf(comment), vm.callParticipants.value)
        // A comment saved on a reel whose count can't be bumped stays shown.
        vm.postReelComment("gone-$uid", uid, "nice", comment.createdAt, comment)
        vm.addReelComment("gone-$uid", "hi")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(comment), vm.callParticipants.value)
        assertEquals(listOf("hi"), vm.reelComments.value.map { it.text })
    }

    @Test
    fun statusReactionShowsAmongViewers() = runBlocking {
        val statusId = "status-$uid"
        val vm = ChatViewModel(app)
        // Reacting with an emoji makes this user the single viewer carrying it; reacting again
        // with an empty string removes the entry.
        vm.reactToStatus(app, Status(id = statusId), "🔥")
        vm.loadStatusViewers(statusId)
        val viewer = vm._members.value.single()
        assertEquals(uid, viewer.uid)
        assertEquals("🔥", viewer.emoji)
        vm.reactToStatus(app, Status(id = statusId), "")
        vm.loadStatusViewers(statusId)
        assertTrue(vm._members.value.isEmpty())
    }

    @Test
    fun textStatusIsPosted() = runBlocking {
        val vm = ChatViewModel(app)
        // A text status is stored with its content under this uid, and recording2 ends false.
        vm.postStatus("Good morning", StatusType.TEXT)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("✅ Status posted!", vm.toastMessage.value)
        assertEquals(false, vm.recording2.value)
        val posted = db.collection("statuses").whereEqualTo("uid", uid).get().await().documents.single()
        assertEquals("Good morning", posted.getString("content"))
    }

    @Test
    fun reelIsPostedWithItsSongAndASecondShareUpdatesTheCopy() = runBlocking {
        // A 64-byte file in the cache directory is uploaded as the video.
        val video = java.io.File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val vm = ChatViewModel(app)
        vm.uploadReel(android.net.Uri.fromFile(video), "Beach", "Song", "https://music.example/song.mp3")
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (vm.toastMessage.value != null) return@repeat; Thread.sleep(20) }
        // After the upload the reel carries the song name and a non-empty videoUrl, and
        // reelUploadProgress is back to null.
        assertEquals("Reel uploaded! Available for 24 hours", vm.toastMessage.value)
        val posted = db.collection("reels").whereEqualTo("authorUid", uid).get().await().documents.single()
        assertEquals("Song", posted.getString("musicName"))
        assertTrue(posted.getString("videoUrl")!!.isNotEmpty())
        assertEquals(null, vm.reelUploadProgress.value)

        val source = com.drarito.chat.data.model.Reel(id = "src-$uid", authorUid = "other", authorName = "Bola", videoUrl = "v.mp4")
        // The source reel is written from its own toMap so the share path finds it in Firestore.
        db.collection("reels").document(source.id).set(source.toMap()).await()
        // Sharing the same source twice leaves one copy, owned by the signed-in user and carrying
        // the second share's filterId, while shareCount on the source reaches 2.
        vm.shareReel(source)
        shadowOf(Looper.getMainLooper()).idle()
        vm.shareReel(source.copy(filterId = "sepia"))
        shadowOf(Looper.getMainLooper()).idle()
        val copy = db.collection("reels").whereEqualTo("sharedFromId", source.id).get().await().documents.single()
        assertEquals(uid, copy.getString("authorUid"))
        assertEquals("sepia", copy.getString("filterId"))
        assertEquals(2L, db.collection("reels").document(source.id).get().await().getLong("shareCount"))
        // vm.reels holds only the copy's id.
        assertEquals(listOf(copy.id), vm.reels.value.map { it.id })
    }
}
