/*
 * Starts playback once the owning ReelAudioPlayer's current MediaPlayer is prepared. It applies
 * the stored volume to both channels, starts the player and sets the playing state to true.
 * Preparation of any other MediaPlayer instance is ignored.
 */
package app.emoji;

import android.media.MediaPlayer;

public final class VolumePreparedListener implements MediaPlayer.OnPreparedListener {
    public final ReelAudioPlayer player;
    public final float volume;

    public VolumePreparedListener(ReelAudioPlayer player, float volume) {
        this.player = player;
        this.volume = volume;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        ReelAudioPlayer outer = this.player;
        if (mp == outer.player) {
            float v = this.volume;
            // The same value goes to the left and right channels, so a volume of 0.5f plays both
            // sides at half level.
            mp.setVolume(v, v);
            mp.start();
            Boolean yes = Boolean.TRUE;
            outer.playing.setValue(yes);
        }
    }
}
