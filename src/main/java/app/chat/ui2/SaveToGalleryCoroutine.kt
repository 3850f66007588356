/*
 * Saves the media at the given URL as a video or image on the IO dispatcher, then reports success
 * or failure through the view model's showError message.
 */
package app.chat.ui2

import android.content.Context
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers

suspend fun SaveToGalleryCoroutine(context: Context, result: Pair<String, Boolean>, chatViewModel: ChatViewModel) {
    val (url, isVideo) = result
    val success = kotlinx.coroutines.withContext(Dispatchers.IO) { MediaSaver(context, url, isVideo) }
    val vm = chatViewModel
    vm.showError("${if (success) "✅ Saved to gallery" else "Couldn't save — try again"}")
}
