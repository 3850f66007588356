/*
 * A coroutine body that stores 0 in the MutableState it was built with and completes without ever
 * suspending. create makes a fresh instance around the same state for each start, and invoke runs
 * that instance's body at once.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public ResetStateCoroutine(MutableState state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetStateCoroutine(state, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ResetStateCoroutine resetStateCoroutine = (ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit instance = Unit.INSTANCE;
        resetStateCoroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the state is reset only on a
        // normal start.
        ResultKt.throwOnFailure(obj);
        this.state.setValue(Integer.valueOf(0));
        return Unit.INSTANCE;
    }
}
