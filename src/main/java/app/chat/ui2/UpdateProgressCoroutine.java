/*
 * Starts or stops audio playback from two shared states. A non-blank URL is played through
 * ReelAudioPlayer.playMusic with a level taken from the progress state, and a blank URL makes the
 * player release. invoke builds a fresh instance via create and runs it directly; the body never
 * suspends, so one call finishes the work.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;

import app.emoji.ReelAudioPlayer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The stored value is divided by 100 before it reaches the player.
     */
    public final MutableState<Integer> $progressState;
    public final MutableState<String> $urlState;
    public final ReelAudioPlayer $videoPlayer;

    public UpdateProgressCoroutine(ReelAudioPlayer reelAudioPlayer, MutableState<String> mutableState, MutableState<Integer> mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$videoPlayer = reelAudioPlayer;
        this.$urlState = mutableState;
        this.$progressState = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState<String> mutableState = this.$urlState;
        MutableState<Integer> mutableState2 = this.$progressState;
        return new UpdateProgressCoroutine(this.$videoPlayer, mutableState, mutableState2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateProgressCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.$urlState;
        // isBlank treats the empty string and whitespace-only strings alike, so both lead to
        // release.
        if (!StringsKt.isBlank((String) mutableState.getValue())) {
            // Example: a progress of 75 gives 75 / 100.0f = 0.75f. The float divisor keeps integer
            // division from turning every value below 100 into 0.
            this.$videoPlayer.playMusic((String) mutableState.getValue(), ((Number) this.$progressState.getValue()).intValue() / 100.0f);
        } else {
            // Taken for a blank URL.
            this.$videoPlayer.release();
        }
        return Unit.INSTANCE;
    }
}
