/*
 * Once the player is prepared, clears the loading flag, starts playback and marks it as playing.
 */
package app.chat.ui2;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MutableState loading;
    public final MutableState playing;

    public PlayerPreparedListener(MutableState loading, MutableState playing) {
        this.loading = loading;
        this.playing = playing;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        loading.setValue(Boolean.FALSE);
        mp.start();
        // playing turns true only after start() returns, so an exception thrown there leaves it
        // false.
        playing.setValue(Boolean.TRUE);
    }
}
