package app.emoji

import androidx.compose.runtime.mutableStateOf
import app.chat.media.ReelMusicPlayer

/** Plays a status's song preview on [player]; a second tap stops it. */
class ReelAudioPlayer(private val player: ReelMusicPlayer) {
    val isPlaying = mutableStateOf(false)

    fun togglePreview(url: String) {
        if (isPlaying.value) player.stop() else player.play(url, 1f)
        isPlaying.value = !isPlaying.value
    }

    /** Plays the reel editor's chosen music at [volume]; a blank [url] (no music) stops it. */
    fun playMusic(url: String, volume: Float) = if (url.isBlank()) player.stop() else player.play(url, volume)

    fun release() = player.stop()
}
