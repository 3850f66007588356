/*
 * Maps a remote voice URL to a file in the app's files directory under voice_cache, named by the
 * URL's SHA-256 hash. downloadVoice only runs this cache lookup on the IO dispatcher and wraps it
 * in a Result, so an uncached URL gives success with null.
 */
package app.chat.local

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest

object VoiceCacheStore {
    // Cache file name: hex SHA-256 of the URL plus ".m4a".
    fun sha256FileName(url: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(url.toByteArray())
        // A 32-byte digest gives 64 lowercase hex characters, so every name is 68 characters long.
        return bytes.joinToString("") { "%02x".format(it) } + ".m4a"
    }

    fun getCachedFile(context: Context, remoteUrl: String): File? {
        // Creates the folder on the fly if it does not exist yet.
        val dir = File(context.filesDir, "voice_cache").also { it.mkdirs() }
        val f = File(dir, sha256FileName(remoteUrl))
        // An empty file is treated as not cached.
        return if (f.exists() && f.length() > 0L) f else null
    }

    suspend fun downloadVoice(context: Context, remoteUrl: String): Result<File?> =
        withContext(Dispatchers.IO) {
            runCatching {
                getCachedFile(context, remoteUrl)
            }
        }
}
