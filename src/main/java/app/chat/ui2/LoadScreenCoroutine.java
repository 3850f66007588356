/*
 * Coroutine body that, when started, passes its five captured values to
 * android.support.v4.media.session.b_2.b and then finishes. invoke builds a fresh copy through
 * create with the new continuation and runs invokeSuspend at once with Unit. The body has no
 * suspension point, so it completes in a single step.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.firebase.ChatSettings;
import app.chat.local.StorefrontScreensKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadScreenCoroutine extends SuspendLambda implements Function2 {
    public final E8.e_2 $coroutineScope;
    public final ChatSettings $errorFlow;
    public final MutableState $loadingFlow;
    public final MutableState $stateFlow;
    public final MutableState $viewModel$delegate;

    /**
     * Three parameters share the MutableState type, so the compiler cannot catch a swapped order.
     * create must pass them back in exactly this order to keep each field holding the same state.
     */
    public LoadScreenCoroutine(E8.e_2 preferencesRepository, ChatSettings apiClient, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.$coroutineScope = preferencesRepository;
        this.$errorFlow = apiClient;
        this.$loadingFlow = mutableState;
        this.$viewModel$delegate = mutableState2;
        this.$stateFlow = mutableState3;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new LoadScreenCoroutine(this.$coroutineScope, this.$errorFlow, this.$loadingFlow, this.$viewModel$delegate, this.$stateFlow, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope but is not otherwise used.
        return ((LoadScreenCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through StorefrontScreensKt.throwOnFailure first, so the call
        // below runs only if that returns normally.
        StorefrontScreensKt.throwOnFailure(obj);
        android.support.v4.media.session.b_2.b(this.$coroutineScope, this.$errorFlow, this.$loadingFlow, this.$viewModel$delegate, this.$stateFlow);
        return Unit.INSTANCE;
    }
}
