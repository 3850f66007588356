package app.chat.viewmodel

import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Status
import kotlinx.coroutines.tasks.await

/**
 * Re-share a status by adding it as a new Firestore document. The local
 * entry with [postId] takes the new document id; on failure that entry
 * is removed from the list.
 */
suspend fun reshareStatus(status: Status, viewModel: ChatViewModel, postId: String) {
    val reels = viewModel.myStatuses
    try {
        val ref = FirebaseFirestore.getInstance().collection("statuses").add(status).await()
        // Only the entry with postId takes the new Firestore id; the others stay unchanged.
        reels.value = reels.value.map { if (it.id == postId) it.copy(id = ref.id) else it }
        // The cache is rewritten after each change so it matches the list.
        viewModel.cacheStatuses(reels.value)
        viewModel.showError("🔁 Reshared to your status")
    } catch (e: Exception) {
        // On failure the local entry is dropped.
        reels.value = reels.value.filter { it.id != postId }
        viewModel.cacheStatuses(reels.value)
        viewModel.showError("Couldn't reshare: ${e.message}")
    }
}
