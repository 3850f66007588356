/*
 * Suspend block that writes the captured text into the output state once when run. It never
 * suspends, so a single pass of invokeSuspend does all the work.
 */
package app.chat.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $t;
    public final androidx.compose.runtime.MutableState $output$delegate;

    public SetValueCoroutine(String str, androidx.compose.runtime.MutableState output, Continuation continuation) {
        super(2, continuation);
        this.$t = str;
        this.$output$delegate = output;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies the captured text and state into a new instance tied to the given
        // continuation, so every run writes the same text.
        return new SetValueCoroutine(this.$t, this.$output$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // As with the other blocks here, invoke runs invokeSuspend immediately and returns Unit
        // instead of a suspension marker.
        SetValueCoroutine coroutine = (SetValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$output$delegate.setValue(this.$t);
        return Unit.INSTANCE;
    }
}
