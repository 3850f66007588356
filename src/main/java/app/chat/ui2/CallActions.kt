@file:JvmName("CallActions")

package app.chat.ui2

import android.content.Context
import app.chat.local.VoiceCacheStore
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The address a voice note plays from. A local path or URL plays as it is; a remote note is
 * fetched once with the session token into the voice cache, under its URL. Null when the note
 * has no address or the fetch fails.
 */
suspend fun resolveVoiceUrl(
    context: Context,
    audioUrl: String,
    authToken: String,
    messageId: String,
    viewModel: ChatViewModel
): String? {
    if (audioUrl.isBlank()) return null
    if (!audioUrl.startsWith("http")) return audioUrl
    VoiceCacheStore.getCachedFile(context, audioUrl)?.let { return it.path }
    val cached = File(File(context.filesDir, "voice_cache"), VoiceCacheStore.sha256FileName(audioUrl))
    return withContext(Dispatchers.IO) {
        val request = Request.Builder().url(audioUrl)
        if (authToken.isNotBlank()) request.header("Authorization", "Bearer $authToken")
        try {
            OkHttpClient().newCall(request.build()).execute().use { response ->
                if (!response.isSuccessful) return@use null
                cached.outputStream().use { response.body!!.byteStream().copyTo(it) }
                cached.path
            }
        } catch (e: IOException) {
            cached.delete()
            null
        }
    }
}
