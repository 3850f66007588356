/*
 * Streams the URL once through the cache data source from buildCacheDataSourceFactory so its bytes
 * land in that cache, then adds it to PlayerScopes.pendingIds. Any exception is swallowed, and
 * activeIds loses the URL whether or not the read succeeded.
 */
package app.emoji

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.DataSpec

internal suspend fun ImagePrefetchJob(context: Context, url: String): Unit {
    try {
        val cache = buildCacheDataSourceFactory(context)
        val source = cache.createDataSource()
        try {
            source.open(DataSpec(Uri.parse(url)))
            val buffer = ByteArray(64 * 1024)
            // Reads 64 KiB chunks and discards them until read returns a negative value at end of
            // input.
            while (source.read(buffer, 0, buffer.size) >= 0) Unit
        } finally {
            source.close()
        }
        PlayerScopes.pendingIds.add(url)
    } catch (e: Exception) {
    } finally {
        PlayerScopes.activeIds.remove(url)
    }
}
