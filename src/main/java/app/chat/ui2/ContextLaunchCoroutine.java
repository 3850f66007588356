package app.chat.ui2;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import api.ApiClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.chat.local.StorefrontScreensKt;

/**
 * Coroutine body that passes the client to z8.G_2.x together with a new
 * ExpiredMessagesContinuation built from the captured states and context.
 */
public final class ContextLaunchCoroutine extends SuspendLambda implements Function2 {
    public final ApiClient scope;
    public final Context context;
    public final MutableState flagState;
    public final MutableState textState;

    public ContextLaunchCoroutine(ApiClient client, Context context, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.scope = client;
        this.context = context;
        this.flagState = mutableState;
        this.textState = mutableState2;
    }

    /**
     * create copies all four captures, so every run uses the same client, states and context.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContextLaunchCoroutine(this.scope, this.context, this.flagState, this.textState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Continuation create = create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ((ContextLaunchCoroutine) create).invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.checkResult(obj);
        // ExpiredMessagesContinuation takes the flag state, the text state, a null continuation
        // and then the context. This differs from this constructor's order, so keep the arguments
        // as written.
        z8.G_2.x(this.scope, null, new ExpiredMessagesContinuation(this.flagState, this.textState, (Continuation) null, this.context), 3);
        return Unit.INSTANCE;
    }
}
