/*
 * Sets the owning ReelAudioPlayer's playing state to false when its current MediaPlayer finishes.
 * The identity check ignores completions from any other MediaPlayer instance.
 */
package app.emoji;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ReelAudioPlayer player;

    public PlaybackCompletionListener(ReelAudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ReelAudioPlayer outer = this.player;
        if (mp == outer.player) {
            Boolean no = Boolean.FALSE;
            outer.playing.setValue(no);
        }
    }
}
