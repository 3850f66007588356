/*
 * Uploads an image to the active conversation. The optimistic message is already in messages, so
 * an upload error removes it by id and shows the error.
 */
package app.chat.viewmodel

import android.net.Uri
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.Result

internal suspend fun sendMessageCoroutine(
    viewModel: ChatViewModel,
    uri: Uri,
    optimistic: Message,
) {
    // Keeps read access to the URI past this grant; a SecurityException for URIs without a
    // persistable grant is ignored.
    try {
        viewModel.getApplication<android.app.Application>().contentResolver.takePersistableUriPermission(
            uri, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
    } catch (_: Exception) {}
    val convId = viewModel.activeConversationId
    val result = viewModel.chatRepository.uploadImage(convId, uri)
    if (result is Result.Error) {
        viewModel.messages.value = viewModel.messages.value.filter { it.id != optimistic.id }
        viewModel.showError("❌ ${result.message}")
    }
}
