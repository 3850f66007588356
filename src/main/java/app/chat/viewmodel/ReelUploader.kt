/*
 * Uploads a video file to Firebase Storage, makes a JPEG thumbnail from its first sync frame, and
 * writes a Reel document to Firestore with an expiry time. Progress, pause and uploading state
 * live on the shared ChatViewModel, so the UI and notifications follow each stage. The steps run
 * in a fixed order, because the Firestore document needs both download URLs. Every outcome reports
 * once through onComplete and clears the uploading flag. Coroutine cancellation is rethrown rather
 * than reported as a failure.
 */
package app.chat.viewmodel

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import com.drarito.chat.data.model.Reel
import java.io.ByteArrayOutputStream
import java.util.Calendar

/** Uploads a video and posts it as a Reel, reporting progress through notifications. */
class ReelUploader(
    private val viewModel: ChatViewModel,
    private val videoUri: Uri,
    private val userId: String,
    private val caption: String,
    private val category: String,
    private val location: String,
    /** Number of DAYS the reel stays live (min 1). */
    private val durationDays: Int,
    private val onComplete: (Boolean, String) -> Unit
) {
    suspend fun upload() {
        // Shared upload state is reset before any network work, so a previous run's progress or
        // pause flag does not leak into this one.
        viewModel._isUploading.value = true
        viewModel.reelUploadProgress.value = 0
        viewModel.setUploadPaused(false)
        viewModel.uploadProgressUpdatedAt.value = System.currentTimeMillis()
        viewModel.showUploadNotification(0, 12, "Posting reel\u2026 0%")
        try {
            // Calling document() with no path creates a fresh ID on the device; the same ID names
            // the video, the thumbnail and the Firestore document, so they stay linked.
            val reelId = FirebaseFirestore.getInstance().collection("reels").document().id
            val storageRef = FirebaseStorage.getInstance().reference
                .child("reels/$reelId.mp4")
            val uploadJob = storageRef.putFile(videoUri)
            uploadJob.addOnProgressListener { snap ->
                val t = snap.totalByteCount
                // The multiply comes before the divide so integer math keeps precision, and the
                // zero-total guard avoids a divide by zero; for example, 50 of 200 bytes gives
                // 5000 / 200 = 25.
                val pct = if (t > 0) ((snap.bytesTransferred * 100) / t).toInt() else 0
                viewModel.reelUploadProgress.value = pct
                viewModel.showUploadNotification(pct, 12, "Posting reel\u2026 $pct%")
            }
            // Suspends until the storage upload finishes; a failed upload throws here and jumps to
            // the outer catch.
            uploadJob.await()
            val videoUrl = storageRef.downloadUrl.await().toString()

            // Extract a frame from the video for the thumbnail; on any failure the thumbnail stays empty.
            val thumbUrl = run {
                try {
                    val retriever = MediaMetadataRetriever()
                    val bmp = try {
                        retriever.setDataSource(viewModel.getApplication(), videoUri)
                        retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    } finally {
                        // Released in finally so the retriever is freed even when setDataSource or
                        // frame extraction throws.
                        retriever.release()
                    }
                    if (bmp != null) {
                        val bytes = ByteArrayOutputStream().apply {
                            bmp.compress(Bitmap.CompressFormat.JPEG, 70, this)
                        }.toByteArray()
                        if (bytes.isNotEmpty()) {
                            val thumbRef = FirebaseStorage.getInstance().reference
                                .child("reels_thumbs/$reelId.jpg")
                            val tj = thumbRef.putBytes(bytes)
                            tj.await()
                            thumbRef.downloadUrl.await().toString()
                        } else ""
                    } else ""
                } catch (e: Exception) { "" }
            }

            val nowTs = Timestamp.now()
            // Durations below one day are clamped to 1. For example, 0 becomes 1 and adds 24
            // hours, while 3 adds 72 hours.
            val hours = if (durationDays < 1) 1 else durationDays
            val cal = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                add(Calendar.HOUR_OF_DAY, hours * 24)
            }
            val reel = Reel(
                reelId,
                userId,
                viewModel.currentUser?.name ?: "drariTo User",
                viewModel.currentUser?.emoji ?: "😊",
                videoUrl,
                thumbUrl,
                caption,
                category,
                location,
                createdAt = nowTs,
                expiresAt = Timestamp(cal.time)
            )
            val rj = FirebaseFirestore.getInstance().collection("reels").document(reelId)
                .set(reel.toMap())
            // The success state is set only after this write completes, so a failed write goes to
            // the failure branch even though the video is already in storage.
            rj.await()

            viewModel.reelUploadProgress.value = null
            viewModel.setUploadPaused(false)
            // Any duration of 1 or less is shown as "24 hours", which matches the clamp above.
            viewModel.showUploadNotification(100, 8, "Reel posted \u2713 \u2014 available for ${if (durationDays > 1) "$durationDays days" else "24 hours"}")
            onComplete(true, "Reel uploaded! Available for ${if (durationDays > 1) "$durationDays days" else "24 hours"}")
        } catch (e: Exception) {
            // Cancellation must propagate so the coroutine actually stops, instead of showing as
            // an upload error.
            if (e is CancellationException) throw e
            // A StorageException with this exact code, or any message that mentions "permission",
            // gets a size-related hint; every other error shows its raw message.
            val msg = if (e is StorageException && e.errorCode == -13021) {
                "Upload failed — this video may be too large (max 400MB) or your session needs refreshing. Try a shorter clip or re-open the app."
            } else if (e.message?.contains("permission", ignoreCase = true) == true) {
                "Upload failed — this video may be too large (max 400MB). Try a shorter clip."
            } else {
                "Upload failed: ${e.message}"
            }
            viewModel.reelUploadProgress.value = null
            viewModel.setUploadPaused(false)
            viewModel.showUploadNotification(0, 4, "Reel upload failed — tap the app to retry")
            onComplete(false, msg)
        } finally {
            // Runs on success, failure and cancellation alike, so the uploading flag never stays
            // stuck at true.
            viewModel._isUploading.value = false
        }
    }
}
