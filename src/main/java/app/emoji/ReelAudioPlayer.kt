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
}
