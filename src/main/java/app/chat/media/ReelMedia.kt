/*
 * Media3 playback for reels: a video player per reel, a looping music player, a preloader that
 * fetches the start of an upcoming video, and a dialog for picking music. The video player and the
 * preloader both go through buildCacheDataSourceFactory, so bytes that preloadReelVideo writes can
 * be read back by ReelVideoPlayer. Each ExoPlayer is released when its composable leaves the
 * composition.
 */
package app.chat.media

import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.chat.viewmodel.MusicSearchResult
import app.emoji.buildCacheDataSourceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Plays a reel's video from [source] (its [videoUrl] keys the player) through the shared video cache, while active and not paused. */
@OptIn(UnstableApi::class)
@Composable
fun ReelVideoPlayer(videoUrl: String, isActive: Boolean, isPaused: Boolean, modifier: Modifier, loop: Boolean, source: String, muted: Boolean, volume: Float) {
    val context = LocalContext.current
    // The player is rebuilt only when videoUrl changes, and source is read only while it is being
    // built. A blank source gives a player with no media item, so nothing plays.
    val player = remember(videoUrl) {
        ExoPlayer.Builder(context).setMediaSourceFactory(DefaultMediaSourceFactory(buildCacheDataSourceFactory(context))).build()
            .apply { if (source.isNotBlank()) { setMediaItem(MediaItem.fromUri(source)); prepare() } }
    }
    // Keying on player releases the old one whenever a new videoUrl builds a new player, and when
    // the composable leaves.
    DisposableEffect(player) { onDispose { player.release() } }
    // This reruns whenever any key changes. Playback runs only while the reel is active and not
    // paused, and muting sets the volume to 0 without touching the volume argument.
    LaunchedEffect(player, isActive, isPaused, muted, volume, loop) {
        player.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        player.volume = if (muted) 0f else volume
        player.playWhenReady = isActive && !isPaused
    }
    AndroidView({ PlayerView(it).apply { useController = false; this.player = player } }, modifier)
}

/** Plays one song at a time, for a reel's music and its preview. */
class ReelMusicPlayer(private val player: ExoPlayer) {
    /**
     * Each call replaces the current item, so at most one song plays, and it loops.
     */
    fun play(url: String, volume: Float) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.volume = volume
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.prepare()
        player.play()
    }

    /**
     * stop leaves the player usable for a later play; release happens in rememberReelMusicPlayer.
     */
    fun stop() = player.stop()
}

/** A music player that is released when the caller leaves the composition. */
@Composable
fun rememberReelMusicPlayer(): ReelMusicPlayer {
    val context = LocalContext.current
    // This player is built without the cache data source factory, unlike the video player.
    val player = remember { ExoPlayer.Builder(context).build() }
    DisposableEffect(player) { onDispose { player.release() } }
    return remember(player) { ReelMusicPlayer(player) }
}

/** Fetches the first megabyte of the next reel's video into the shared video cache; failures are left to the player. */
@OptIn(UnstableApi::class)
suspend fun preloadReelVideo(context: Context, videoUrl: String) {
    // A blank URL returns before the cache is touched.
    if (videoUrl.isBlank()) return
    withContext(Dispatchers.IO) {
        try {
            // 1L shl 20 is 1,048,576 bytes, the first megabyte of the video.
            val spec = DataSpec.Builder().setUri(videoUrl).setLength(1L shl 20).build()
            // cache() blocks until the bytes are written, which is why it runs on Dispatchers.IO;
            // any exception is dropped.
            CacheWriter(buildCacheDataSourceFactory(context).createDataSource(), spec, null, null).cache()
        } catch (_: Exception) {}
    }
}

/** Searches songs with [search] and hands the picked one's title and preview URL to [onPick]. */
@Composable
fun MusicSearchDialog(
    search: (String, (Boolean, String, List<MusicSearchResult>) -> Unit) -> Unit,
    onPick: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    var query by remember { mutableStateOf("") }
    var results by remember { mutableStateOf<List<MusicSearchResult>>(emptyList()) }
    var message by remember { mutableStateOf("") }
    // Search is disabled for a blank query. The callback always replaces results with the tracks
    // it gets, even on failure, and shows the error only when ok is false.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { search(query.trim()) { ok, error, tracks -> results = tracks; message = if (ok) "" else error } }, enabled = query.isNotBlank()) { Text("Search") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Add music") },
        text = {
            Column {
                OutlinedTextField(value = query, onValueChange = { query = it })
                if (message.isNotEmpty()) Text(message)
                LazyColumn {
                    // Each row is a button that hands the track's title and previewUrl to onPick.
                    items(results) { track -> TextButton(onClick = { onPick(track.title, track.previewUrl) }) { Text("${track.title} · ${track.artist}") } }
                }
            }
        }
    )
}
