/*
 * Decodes a QR code from the selected image message on the IO dispatcher and passes the decoded
 * text to the view model; when nothing can be decoded, an error message is set instead.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads a QR code from the selected image message and hands the decoded text to the view model.
 */
class QrImageDecoder(
    private val viewModel: ChatViewModel,
    private val imageState: MutableState<Message?>,
    private val errorState: MutableState<String?>,
    private val inputState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val message = imageState.value ?: return
        errorState.value = null
        inputState.value = ""
        viewModel.prepareQrScan()
        // QrCodeReader runs as the withContext block, so decoding happens off the caller's thread.
        // By this point the old error and input are already cleared and the view model has been
        // prepared.
        val text = withContext(Dispatchers.IO, QrCodeReader(message))
        if (text == null) {
            errorState.value = "Couldn't read a QR code from this image"
            return
        }
        viewModel.handleQrText(text)
    }
}
