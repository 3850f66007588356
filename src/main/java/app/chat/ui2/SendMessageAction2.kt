/*
 * Handles the send button of the chat input. With `sendText` it sends the typed text as an image
 * reply, a quoted reply or a plain message; otherwise it stops an active voice recording and sends
 * the recorded file. All inputs are Compose states owned by the caller. The action reads them,
 * calls the view model, and resets the input, reply and recording states it used.
 */
package app.chat.ui2

import android.media.MediaRecorder
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import java.io.File
import app.chat.viewmodel.ChatViewModel

class SendMessageAction2(
    val sendText: Boolean,
    val recorder: MutableState<MediaRecorder?>,
    val viewModel: ChatViewModel,
    val inputText: MutableState<String>,
    val replyTo: MutableState<Message?>,
    val isRecording: MutableState<Boolean>,
    val audioPath: MutableState<String>,
    val durationMs: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        val localRecorder = recorder
        val localAudioPath = audioPath
        val vm = viewModel

        if (sendText) {
            val text = inputText.value
            val reply = replyTo.value
            // An image reply needs both the IMAGE type and a non-blank URL. An image message with
            // a blank URL falls through to the quoted-reply branch.
            if (reply != null && reply.type == MessageType.IMAGE && !reply.imageUrl.isBlank()) {
                vm.sendImageReply(reply.imageUrl, text.trim())
                vm.setMessageText("")
                inputText.value = ""
            } else if (reply != null) {
                // The reply is labelled "yourself" when its sender is the current user. Otherwise
                // it uses the other user's name, or "" when that user is null.
                val replySender = if (reply.senderId == vm.currentUser?.uid) "yourself" else vm.otherUser?.name ?: ""
                val preview = when (reply.type) {
                    MessageType.IMAGE -> "📷 Photo"
                    MessageType.VOICE -> "🎙️ Voice note"
                    // A document with a blank file name is shown as "📄 Document".
                    MessageType.DOCUMENT -> "📄 " + reply.fileName.let { if (it.isBlank()) "Document" else it }
                    MessageType.VIDEO -> "🎥 Video"
                    else -> reply.text.take(120).ifEmpty { "📷 media" }
                }
                // The reply text is trimmed here, whereas the plain branch passes the untrimmed
                // text to setMessageText before sendMessage.
                vm.sendReply(text.trim(), reply.id, replySender, preview, reply.type.name)
                vm.setMessageText("")
                inputText.value = ""
            } else {
                vm.setMessageText(text)
                vm.sendMessage()
                inputText.value = ""
            }
            // The quoted message is cleared after each of the three text branches.
            replyTo.value = null
        } else {
            if (isRecording.value) {
                isRecording.value = false
                try {
                    // Because of the try/finally, the recorder is released and the state nulled
                    // even when stop throws. The exception still reaches the outer catch, which
                    // skips the send and leaves durationMs unchanged.
                    localRecorder.value?.apply {
                        try { stop() } finally { release(); localRecorder.value = null }
                    }
                    localRecorder.value = null
                    // A voice note is sent only with a non-blank path and a positive duration. For
                    // example, a durationMs of 0 sends nothing but still reaches the reset below.
                    if (!localAudioPath.value.isBlank() && durationMs.value > 0) {
                        val uri = Uri.fromFile(File(localAudioPath.value))
                        vm.sendVoiceNote(uri, durationMs.value.toLong())
                    }
                    durationMs.value = 0
                } catch (_: Exception) {
                    // A failed recording is dropped silently.
                }
            } else {
                // Reached when send is pressed without an active recording.
                vm.showMessage("Hold mic to record")
            }
        }
    }
}
