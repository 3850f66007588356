/*
 * Forwards ExoPlayer playback state changes to two callbacks. On the ready state it reports the
 * current duration as an int, on the ended state it calls onEnded, and it ignores every other
 * state.
 */
package app.emoji;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaybackStateListener implements Player.Listener {
    public final ExoPlayer player;
    public final Function1 onDurationChanged;       // (int) -> Unit
    public final Function0 onEnded;                    // () -> Unit

    public PlaybackStateListener(ExoPlayer player,
                                 Function1 onDurationChanged,
                                 Function0 onEnded) {
        this.player = player;
        this.onDurationChanged = onDurationChanged;
        this.onEnded = onEnded;
    }


    @Override
    public final void onPlaybackStateChanged(int state) {
        switch (state) {
            case 3: { // STATE_READY
                long dur = this.player.getDuration();
                // Non-positive durations, including the negative unknown-duration value, become 0.
                // A positive long is cast with (int), which keeps only its low 32 bits, so 180000
                // ms arrives as 180000.
                Integer v = (int) (dur > 0 ? (int) dur : 0);
                this.onDurationChanged.invoke(v);
                return;
            }
            case 4: { // STATE_ENDED
                this.onEnded.invoke();
                return;
            }
            default:
                return;
        }
    }
}
