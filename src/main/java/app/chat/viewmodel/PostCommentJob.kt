package app.chat.viewmodel

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.ReelComment
import kotlinx.coroutines.tasks.await

class PostCommentJob(
    private val reelId: String,
    private val authorUid: String,
    private val viewModel: ChatViewModel,
    private val text: String,
    private val createdAt: Timestamp,
    private val comment: ReelComment
)
{
    suspend operator fun invoke()
    {
        try
        {
            val commentsRef = FirebaseFirestore.getInstance().collection("reels").document(reelId)
                .collection("comments")

            // The name and emoji fall back to defaults when there is no current user.
            val commentMap = mapOf(
                "authorUid" to authorUid,
                "authorName" to (viewModel.currentUser?.name ?: "drariTo User"),
                "authorEmoji" to (viewModel.currentUser?.emoji ?: "😊"),
                "text" to text,
                "createdAt" to createdAt
            )
            // The reel's comment count is bumped after the comment is stored.
            commentsRef.add(commentMap).await()
            try
            {
                FirebaseFirestore.getInstance().collection("reels").document(reelId)
                    .update("commentCount", FieldValue.increment(1L)).await()
            }
            catch (_: Exception)
            {
                // The comment is saved; a missed count bump must not roll it back.
            }
        }
        catch (e: Exception)
        {
            // Roll back the optimistic entry.
            viewModel.reelComments.value = viewModel.reelComments.value.filter { it.id != comment.id }
            // Only a failed add gets here.
            viewModel.showError("Couldn't post comment — check your connection")
        }
    }
}
