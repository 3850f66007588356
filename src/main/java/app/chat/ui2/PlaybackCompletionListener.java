/*
 * When playback ends, marks playback as stopped, resets the shown position to 0 and rewinds the
 * player to the start.
 */
package app.chat.ui2;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MutableState playing;
    public final MutableState position;

    public PlaybackCompletionListener(MutableState mutableState, MutableState mutableState2) {
        this.playing = mutableState;
        this.position = mutableState2;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        MutableState playingState = this.playing;
        playingState.setValue(Boolean.FALSE);
        MutableState positionMs = this.position;
        Integer valueOf = (0);
        positionMs.setValue(valueOf);
        // The rewind comes after both states change, so the next start plays from 0 and the
        // position state already shows 0.
        mp.seekTo(0);
    }
}
