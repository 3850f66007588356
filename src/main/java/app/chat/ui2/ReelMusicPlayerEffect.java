/*
 * Coroutine body that decides, on each run, whether the audio player plays the reel's music or is
 * released. It plays only when shouldPlay is true, isPlayingState is false, muted is false,
 * isVisibleState is true and y8.g_2.D returns false for the music URL. Every other combination
 * calls release. isPlayingState and isVisibleState are only read here, never written.
 */
package app.chat.ui2;

import app.chat.local.StorefrontScreensKt;
import app.emoji.ReelAudioPlayer;

import com.drarito.chat.data.model.Reel;

import java.util.List;

public final class ReelMusicPlayerEffect extends a7.SuspendLambda implements h7.Function2 {

    public final boolean shouldPlay;
    public final boolean muted;
    public final Reel reel;
    public final ReelAudioPlayer audioPlayer;
    public final D0.MutableState isPlayingState;
    public final D0.MutableState isVisibleState;

    public ReelMusicPlayerEffect(boolean z, boolean z2, Reel reel, ReelAudioPlayer audioPlayer, D0.MutableState isPlayingState, D0.MutableState isVisibleState, Y6.Continuation dVar) {
        super(2, dVar);
        this.shouldPlay = z;
        this.muted = z2;
        this.reel = reel;
        this.audioPlayer = audioPlayer;
        this.isPlayingState = isPlayingState;
        this.isVisibleState = isVisibleState;
    }

    @Override
    public final Y6.Continuation create(Object obj, Y6.Continuation dVar) {
        return new ReelMusicPlayerEffect(
                this.shouldPlay, this.muted, this.reel, this.audioPlayer,
                this.isPlayingState, this.isVisibleState, dVar
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReelMusicPlayerEffect) create((z8.CoroutineScope) obj, (Y6.Continuation) obj2)).invokeSuspend(U6.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z6.CoroutineSingletons coroutineSingletons = Z6.CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        boolean z = this.shouldPlay;
        ReelAudioPlayer exoPlayer = this.audioPlayer;
        if (z) {
            D0.State mutableState = this.isPlayingState;
            List emptyList = ReelScreensKt.filterPresets;
            // Reads isPlayingState first; because && short-circuits, the visibility state is read
            // only when the reel is not playing and not muted.
            if (!((Boolean) mutableState.getValue()).booleanValue() && !this.muted &&
                    ((Boolean) this.isVisibleState.getValue()).booleanValue()) {
                Reel reel = this.reel;
                // Volume maps from a 0-100 scale: 40 gives 0.4f and 100 gives 1.0f; values above
                // 100 pass through unclamped, so 150 gives 1.5f.
                if (!y8.g_2.D(reel.getMusicUrl())) {
                    // A negative volume means "not set" and plays at full volume.
                    exoPlayer.play(reel.getMusicUrl(),
                            true, reel.getMusicVolume() >= 0 ?
                                    (float) reel.getMusicVolume() / 100f : 1.0f);
                } else {
                    exoPlayer.release();
                }
            } else {
                // Also reached when the reel is already playing, so a rerun while isPlayingState
                // is true releases the player.
                exoPlayer.release();
            }
        } else {
            exoPlayer.release();
        }
        return U6.Unit.INSTANCE;
    }
}
