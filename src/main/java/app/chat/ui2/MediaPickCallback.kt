/*
 * Handles picker and activity results, with kind deciding how to read the untyped argument: a
 * screen-share ActivityResult, an image or video Uri, a document Uri, or a group id to share as
 * text. Video and document sends go ahead only when the view model has an active conversation, and
 * they start in its scope. Documents add a local placeholder message before the upload begins.
 */
package app.chat.ui2

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import app.chat.viewmodel.ChatViewModel
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.google.firebase.Timestamp
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import kotlinx.coroutines.launch

class MediaPickCallback(
    private val kind: Int,
    private val context: Context,
    private val chatViewModel: ChatViewModel
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Screen capture needs a running foreground service, which the view model starts
                // before it shares the screen.
                chatViewModel.onScreenShareResult(context, p1 as ActivityResult)
            }
            1 -> {
                // A null Uri, as from a cancelled picker, ends here and nothing is sent.
                val uri = p1 as Uri? ?: return
                val c = context
                // An unknown MIME type becomes an empty string and so takes the image path.
                val mimeType = c.contentResolver.getType(uri) ?: ""
                val vm = chatViewModel
                if (mimeType.startsWith("video/")) {
                    var fileName = "video.mp4"
                    // The provider's display name is used when the query yields one. A missing
                    // column, an empty cursor or a query error keeps video.mp4.
                    try { c.contentResolver.query(uri, null, null, null, null)?.use { cursor: Cursor -> val idx = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME); if (idx >= 0 && cursor.moveToFirst()) fileName = cursor.getString(idx) ?: fileName } } catch (_: Exception) {}
                    if (vm.activeConversationId.isNotEmpty()) vm.viewModelScope.launch { vm.sendVideoMessageWithCompression(uri, fileName) }
                } else vm.sendImageMessage(uri)
            }
            2 -> {
                val c = context
                val uri = p1 as Uri? ?: return
                var fileName = "document"
                try { c.contentResolver.query(uri, null, null, null, null)?.use { cursor: Cursor -> val idx = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME); if (idx >= 0 && cursor.moveToFirst()) fileName = cursor.getString(idx) ?: fileName } } catch (_: Exception) {}
                val vm = chatViewModel
                if (vm.activeConversationId.isNotEmpty()) {
                    // Local placeholder shown until the upload completes
                    val msgId = "local_${java.util.UUID.randomUUID()}"
                    val docMsg = Message(id = msgId, senderId = vm.currentUid, type = MessageType.DOCUMENT, timestamp = Timestamp.now(), fileName = fileName)
                    // The placeholder is added to the list before the upload starts, and the same
                    // Message object is passed to the upload call.
                    vm.messages.value = vm.messages.value + docMsg
                    vm.viewModelScope.launch { vm.uploadAndSendDocumentMessage(uri, fileName, docMsg) }
                }
            }
            else -> {
                // Here the argument must be a String group id, and anything else throws
                // ClassCastException.
                val c = context; val groupId = p1 as String
                val shareIntent = Intent(Intent.ACTION_SEND).apply { type = "text/plain"; putExtra(Intent.EXTRA_TEXT, "Join my group on drariTo: $groupId") }
                // If no activity can take the chooser, the catch shows a hint instead of crashing.
                try { c.startActivity(Intent.createChooser(shareIntent, "Share group invite")) }
                catch (_: Exception) { chatViewModel.showError("🤝 Copy the link and share it with your contacts") }
            }
        }
    }
}
