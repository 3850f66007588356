/*
 * Coroutine body that writes Boolean.FALSE into a captured MutableState once and returns Unit
 * without suspending. create wraps the same state in a new instance, and invoke builds one and
 * runs its body directly.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class SetLoadingFalseEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $state;

    public SetLoadingFalseEffect(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$state = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(java.lang.Object value, Continuation continuation) {
        return new SetLoadingFalseEffect(this.$state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object value) {
        SetLoadingFalseEffect effect = (SetLoadingFalseEffect) create((CoroutineScope) scope, (Continuation) value);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final java.lang.Object invokeSuspend(java.lang.Object p0) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the incoming result is a failure, so the state is written
        // only after a successful resume.
        kotlin.ResultKt.throwOnFailure(p0);
        final Boolean valueOf = Boolean.FALSE;
        // After this write, readers of the MutableState see false whatever it held before, and
        // writing false when it was already false leaves it false.
        this.$state.setValue(valueOf);
        return Unit.INSTANCE;
    }
}
