package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import app.chat.ui.ServiceFactory
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Clears this device's view of a 1:1 chat: removes the local copy, empties the
 * in-memory message state when that chat is the active conversation, and stamps
 * `clearedAt.<current uid>` on the Firestore conversation.
 */
internal class ChatClearer(
    private val otherUserId: String,
    private val viewModel: ChatViewModel,
    private val contact: ServiceFactory
) {
    suspend fun clear() {
        try {
            // The loaded 1:1 conversation with otherUserId is preferred, and groups are skipped
            // even if they include that user. Otherwise the active conversation id is used.
            val convId = viewModel.conversations.value
                .firstOrNull {
                    !it.isGroup && otherUserId in it.participantIds
                }?.id ?: viewModel.activeConversationId()
            viewModel.clearedConversationId = convId

            // Clear the local copy first; failures here are ignored.
            try {
                if (convId.isNotEmpty()) {
                    viewModel.database()?.deleteConversationLocally(convId, otherUserId)
                } else {
                    // With no conversation id known, local data is cleared by the other user's id.
                    viewModel.database()?.clearConversation(otherUserId)
                }
            } catch (_: Exception) {}

            // In-memory messages are emptied only when the cleared conversation is the active one.
            if (viewModel.activeConversationId() == convId) {
                viewModel.messages.value = emptyList()
                viewModel.activeKeys.clear()
            }

            // Record when this user cleared the chat; failures here are ignored.
            if (convId.isNotEmpty()) {
                // The dotted field path updates only this user's entry in the clearedAt map, using
                // the device clock.
                try {
                    FirebaseFirestore.getInstance().collection("conversations").document(convId)
                        .update("clearedAt.${viewModel.currentUid()}", System.currentTimeMillis())
                        .await()
                } catch (_: Exception) {}
            }
            // This toast appears even if the local or remote clearing failed, because those errors
            // are swallowed.
            viewModel.showToast("Chat cleared")
        } catch (e: Exception) {
            viewModel.showToast("Couldn't clear: ${e.message}")
        }
    }
}
