/*
 * Coroutine body that sets the volume of the ExoPlayer held in a Compose state. invoke creates a
 * fresh instance and runs invokeSuspend once. invokeSuspend applies 0 when muted and the stored
 * volume otherwise. A missing player is skipped, and any Exception thrown while reading the state
 * or setting the volume is caught, so those failures never reach the caller.
 */
package app.emoji;

import androidx.compose.runtime.MutableState;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ExoPlayerVolumeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean muted;
    public final float volume;
    public final MutableState playerState;

    public ExoPlayerVolumeEffect(boolean muted, float volume,
                                 MutableState playerState, Continuation cont) {
        super(2, cont);
        this.muted = muted;
        this.volume = volume;
        this.playerState = playerState;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new ExoPlayerVolumeEffect(this.muted, this.volume, this.playerState, cont);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ExoPlayerVolumeEffect e = (ExoPlayerVolumeEffect) create(p0, (Continuation) p1);
        Unit u = Unit.INSTANCE;
        e.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // This check sits outside the try, so a failure result passed in still propagates.
        ResultKt.throwOnFailure(value);

        try {
            ExoPlayer player = (ExoPlayer) this.playerState.getValue();
            if (player != null) {
                // For example, muted true sets 0.0f whatever the stored volume is, and muted false
                // with a volume of 0.6f sets 0.6f.
                float v = this.muted ? 0.0f : this.volume;
                ExoPlayer impl = (ExoPlayer) player;
                impl.setVolume(v);
            }
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }
}
