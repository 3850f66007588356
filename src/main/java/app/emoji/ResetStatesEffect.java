/*
 * Coroutine body that sets four Compose boolean states to true in one pass. invoke creates a fresh
 * instance bound to the same states and runs invokeSuspend once, and nothing in the body suspends.
 * The writes go in the order shuffle, repeat, playing, favorite, and an exception from one write
 * stops the writes after it.
 */
package app.emoji;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ResetStatesEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState shuffleState;
    public final MutableState repeatState;
    public final MutableState playingState;
    public final MutableState favoriteState;

    public ResetStatesEffect(MutableState shuffle, MutableState repeat,
                             MutableState playing, MutableState favorite, Continuation cont) {
        super(2, cont);
        this.shuffleState = shuffle;
        this.repeatState = repeat;
        this.playingState = playing;
        this.favoriteState = favorite;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new ResetStatesEffect(this.shuffleState, this.repeatState,
                this.playingState, this.favoriteState, cont);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // create ignores its first argument and copies only the four states plus the new
        // continuation.
        ResetStatesEffect e = (ResetStatesEffect) create(p0, (Continuation) p1);
        Unit u = Unit.INSTANCE;
        e.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons o = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);

        // Boolean.TRUE is written whatever each state held before, so running the effect twice
        // leaves the same result as running it once.
        this.shuffleState.setValue(Boolean.TRUE);
        this.repeatState.setValue(Boolean.TRUE);
        this.playingState.setValue(Boolean.TRUE);
        this.favoriteState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
