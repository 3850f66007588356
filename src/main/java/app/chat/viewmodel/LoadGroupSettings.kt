/*
 * Fetches the conversation document on the IO dispatcher and copies its groupSettings into
 * slowModeSeconds and announcementOnly; any failure is swallowed.
 */
package app.chat.viewmodel

import app.chat.firebase.fetchConversation
import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.loadGroupSettings(conversation: Conversation) {
        try {
            val doc = withContext(Dispatchers.IO) { chatRepository.fetchConversation(conversation.id) }
            @Suppress("UNCHECKED_CAST")
            val groupSettings = doc.get("groupSettings") as? Map<String, Any>
            // A missing map or key, or a non-Long value, gives 0; a stored 30L becomes 30.
            slowModeSeconds.value = (groupSettings?.get("slowModeSeconds") as? Long)?.toInt() ?: 0
            announcementOnly.value = groupSettings?.get("announcementOnly") as? Boolean ?: false
        } catch (_: Exception) {}
    }
