/*
 * Coroutine body that sets two captured states to null and completes. invoke makes a fresh
 * instance via create with the supplied continuation and runs invokeSuspend with Unit at once.
 * There is no suspension point, so both writes happen in one step, the gossip state first.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


public final class ResetStateCoroutine3 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $openDistressFlow;
    public final MutableState $openGossipFlow;

    /**
     * Both parameters are MutableState, so create must pass them back in this same order or the
     * two fields would silently swap.
     */
    public ResetStateCoroutine3(MutableState state, MutableState state2, Continuation continuation) {
        super(2, continuation);
        this.$openGossipFlow = state;
        this.$openDistressFlow = state2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateCoroutine3(this.$openGossipFlow, this.$openDistressFlow, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateCoroutine3) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Kotlin's throwOnFailure rethrows when the resume value is a failure result, and in that
        // case neither state is cleared.
        ResultKt.throwOnFailure(obj);
        this.$openGossipFlow.setValue(null);
        this.$openDistressFlow.setValue(null);
        return Unit.INSTANCE;
    }
}
