/*
 * Runs one search request with an empty query from a coroutine, passing the captured scope,
 * context and three states to CommonUiKt.launchSearchRequest. invoke creates a fresh instance via
 * create and runs it directly; no step suspends, so one call completes the work. Variant 1 of
 * SubmitAction2 makes the same request but clears its text state first.
 */
package app.chat.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.chat.local.StorefrontScreensKt;
import app.ui.common.CommonUiKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SendCoroutine extends SuspendLambda implements Function2 {
    public final E8.e_2 $scope;
    public final Context $context;
    public final MutableState $stateC;
    public final MutableState $stateD;
    /**
     * Typed as holding a String, unlike the two untyped states beside it.
     */
    public final MutableState<String> $stateE;

    public SendCoroutine(E8.e_2 scope, Context context, MutableState mutableState, MutableState mutableState2, MutableState<String> mutableState3, Continuation continuation) {
        super(2, continuation);
        this.$scope = scope;
        this.$context = context;
        this.$stateC = mutableState;
        this.$stateD = mutableState2;
        this.$stateE = mutableState3;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendCoroutine(this.$scope, this.$context, this.$stateC, this.$stateD, this.$stateE, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SendCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure the coroutine was resumed with before the request starts.
        StorefrontScreensKt.throwOnFailure(obj);
        // The query is always the empty string, whatever the states hold.
        CommonUiKt.launchSearchRequest(this.$scope, this.$context, this.$stateC, this.$stateD, this.$stateE, "");
        return Unit.INSTANCE;
    }
}
