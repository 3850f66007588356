/*
 * Releases a media player held in a Compose state when its disposable effect ends. Kind 0 treats
 * the value as an ExoPlayer, and any other kind treats it as a MediaPlayer. Both paths skip a null
 * value and swallow Exceptions from release. Only the MediaPlayer path then sets the state to
 * null, so later readers see no player.
 */
package app.emoji;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import android.media.MediaPlayer;

import androidx.media3.exoplayer.ExoPlayer;


public final class PlayerDisposable implements DisposableEffectResult {
    public final int kind;                 // 0 = ExoPlayer, otherwise MediaPlayer
    public final MutableState playerState;

    public PlayerDisposable(int kind, MutableState playerState) {
        this.kind = kind;
        this.playerState = playerState;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                // ExoPlayer release
                try {
                    // The read and the cast sit inside the try, so on this path a value of the
                    // wrong type is swallowed along with release errors.
                    ExoPlayer player = (ExoPlayer) this.playerState.getValue();
                    if (player != null) {
                        ((ExoPlayer) player).release();
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                // MediaPlayer release + null out state
                MutableState state = this.playerState;
                MediaPlayer player = (MediaPlayer) state.getValue();
                if (player != null) {
                    try {
                        player.release();
                    } catch (Exception ignored) {
                    }
                }
                // This runs even when release threw, because the catch sits inside the null check.
                state.setValue(null);
                return;
            }
        }
    }
}
