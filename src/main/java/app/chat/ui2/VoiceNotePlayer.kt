/*
 * Sets up playback of a voice note. It resolves a playable URL for the message, then builds a
 * MediaPlayer with prepared, completion and error listeners, prepares it asynchronously and
 * publishes it in playerState. If the URL is null or setup throws, loading stops and a short toast
 * is shown.
 */
package app.chat.ui2

import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.drarito.chat.data.model.Message
import app.chat.viewmodel.ChatViewModel

suspend fun VoiceNotePlayer(
    context: Context,
    message: Message,
    viewModel: ChatViewModel,
    playerState: MutableState<MediaPlayer?>,
    authToken: MutableState<String>,
    isLoadingState: MutableState<Boolean>,
    playingState: MutableState<Boolean>,
    completedState: MutableState<Boolean>
) {
    val audioUrl = message.voiceUrl

    val playableUrl = resolveVoiceUrl(context, audioUrl, authToken.value, message.id, viewModel)

    // A null result from resolveVoiceUrl ends here, before any player is created.
    if (playableUrl == null) {
        isLoadingState.value = false
        Toast.makeText(
            context,
            "Couldn't play voice note — check your connection",
            Toast.LENGTH_SHORT
        ).show()
        return
    }

    var player: MediaPlayer? = null
    try {
        // player is assigned before setDataSource, so the catch can release a player that failed
        // partway through setup. playerState is written only after prepareAsync returns.
        MediaPlayer().also { player = it }.apply {
            setDataSource(playableUrl)
            setOnPreparedListener(PlayerPreparedListener(isLoadingState, playingState))
            setOnCompletionListener(PlaybackCompletionListener(playingState, completedState))
            setOnErrorListener(
                VoiceNotePlaybackErrorListener(
                    context,
                    isLoadingState,
                    playingState
                )
            )
            prepareAsync()
            playerState.value = this
        }

    } catch (e: Exception) {
        player?.release()
        isLoadingState.value = false

        Toast.makeText(context, "Couldn't play voice note: ${e.message}", Toast.LENGTH_SHORT)
            .show()
    }
}
