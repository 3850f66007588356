/*
 * Saves an image file to the gallery on the IO dispatcher, then reports success or failure through
 * the view model's showError call.
 */
package app.chat.ui2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.chat.viewmodel.ChatViewModel

class SaveImageToGalleryCoroutine(
    private val context: Context,
    private val filePath: String,
    private val saveAsPng: Boolean,
    private val wallet: ChatViewModel,
) {
    suspend fun saveImage() {
        val result = withContext(Dispatchers.IO) {
            MediaSaver.saveToGallery(context, filePath, saveAsPng)
        }
        wallet.showError(if (result) "✅ Saved to gallery" else "Couldn't save — try again")
    }
}
