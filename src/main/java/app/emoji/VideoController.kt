package app.emoji

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

/** One video player kept for a screen; [release] frees it when the screen goes. */
class VideoController(context: Context) {
    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    fun release() = player.release()
}
