/*
 * Coroutine body that applies a playback flag to the ExoPlayer held in a Compose state. invoke
 * builds a fresh instance through create and runs invokeSuspend on it once. invokeSuspend reads
 * the state, does nothing when it holds no player, and otherwise calls setPlayWhenReady with muted
 * && !background. Nothing in the body suspends, so the work finishes inside the invoke call.
 */
package app.emoji;

import androidx.compose.runtime.MutableState;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ExoPlayerMuteEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean muted;
    public final boolean background;
    public final MutableState playerState;

    public ExoPlayerMuteEffect(boolean muted, boolean background,
                               MutableState playerState, Continuation cont) {
        super(2, cont);
        this.muted = muted;
        this.background = background;
        this.playerState = playerState;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new ExoPlayerMuteEffect(this.muted, this.background, this.playerState, cont);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // create copies the three captured values and binds the new continuation, so each invoke
        // runs on its own instance.
        ExoPlayerMuteEffect e = (ExoPlayerMuteEffect) create(p0, (Continuation) p1);
        Unit u = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, and invoke returns Unit regardless.
        e.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons o = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result; the Unit passed in by invoke goes
        // through.
        ResultKt.throwOnFailure(value);

        ExoPlayer player = (ExoPlayer) this.playerState.getValue();
        if (player == null) return Unit.INSTANCE;

        // For example, muted true and background false gives true, while muted true with
        // background true, or muted false, gives false.
        boolean mute = this.muted && !this.background;
        ExoPlayer impl = (ExoPlayer) player;
        impl.setPlayWhenReady(mute);
        return Unit.INSTANCE;
    }
}
