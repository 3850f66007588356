/*
 * Sets the owning player's playing state to false when its current MediaPlayer reports an error.
 * Returning true marks the error as handled, so MediaPlayer does not then call the completion
 * listener.
 */
package app.emoji;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final ReelAudioPlayer player;

    public PlaybackErrorListener(ReelAudioPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        ReelAudioPlayer outer = this.player;
        if (mp == outer.player) {
            Boolean no = Boolean.FALSE;
            outer.playing.setValue(no);
        }
        return true;
    }
}
