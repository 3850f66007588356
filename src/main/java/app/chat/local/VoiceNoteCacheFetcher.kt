/*
 * Returns a local file path for a voice note URL, reusing a cached copy or downloading it into
 * voice_cache under a SHA-256-derived name. Bytes go to a .tmp file that is renamed into place,
 * and every exception is logged and returned as a failed Result.
 */
package app.chat.local

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class VoiceNoteCacheFetcher(
    private val context: Context,
    private val url: String
) {
    suspend operator fun invoke(): kotlin.Result<String> = try {
        // A cache hit returns at once without opening any connection.
        VoiceCacheStore.getCachedFile(context, url)?.let { cached ->
            kotlin.Result.success(cached.absolutePath)
        } ?: run {
            val cacheDir = File(context.filesDir, "voice_cache")
            val parent = cacheDir.also { if (!it.exists()) it.mkdirs() }
            val file = File(parent, VoiceCacheStore.sha256FileName(url))
            // The temp file sits beside the target, so the rename stays within one directory.
            val tempFile = File(file.parentFile, "${file.name}.tmp")
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            connection.connect()
            val input = connection.inputStream
            try {
                input.use {
                    FileOutputStream(tempFile).use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: Exception) {
                // Deletes the partial download before rethrowing to the outer catch, which logs
                // the error and wraps it.
                tempFile.delete()
                throw e
            }
            // renameTo signals failure by returning false rather than throwing, so that case is
            // handled here.
            if (tempFile.renameTo(file)) {
                file.absolutePath
                file.length()
                kotlin.Result.success(file.absolutePath)
            } else {
                tempFile.delete()
                kotlin.Result.failure(Exception("Failed to save cached audio"))
            }
            } finally {
                connection.disconnect()
            }
        }
    } catch (e: Exception) {
        Log.e("LocalAudioCache", "Failed to cache voice note: ${e.message}")
        kotlin.Result.failure(e)
    }
}
