/*
 * Sets the call document's type to video and ignores any failure.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await

private suspend fun ChatViewModel.markVideoType(conversationId: String) {
        try { ChatViewModel.callDocument(conversationId).update("type","video").await() } catch (_: Exception) {}
    }
