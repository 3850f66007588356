package app.emoji

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/** A user found by the user search of LazyUserList. */
data class ChatUserDetails2(val platformUserId: String, val name: String, val walletAddress: String)

/** One player for a screen's videos, reading through the shared reel video cache. */
@OptIn(UnstableApi::class)
class VideoController(context: Context) {
    val player: ExoPlayer = ExoPlayer.Builder(context)
        .setMediaSourceFactory(DefaultMediaSourceFactory(buildCacheDataSourceFactory(context)))
        .build()

    fun release() = player.release()
}
