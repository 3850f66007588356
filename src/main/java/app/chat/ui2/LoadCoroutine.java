/*
 * Fits a single, non-suspending step into the SuspendLambda shape used for a coroutine block over
 * a CoroutineScope. invoke uses create to bind a fresh instance to the given continuation, then
 * runs invokeSuspend at once. invokeSuspend rethrows a failed incoming result through
 * kotlin.ResultKt.throwOnFailure before launching anything.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadStatusWork;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * One-shot coroutine body. It hands a new LoadStatusWork for the view model to viewModelScope and
 * returns without waiting for it.
 */
public final class LoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChatViewModel viewModel;

    public LoadCoroutine(ChatViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * The first argument is ignored. The new instance carries the same view model but the new
     * continuation.
     */
    @Override
    public Continuation create(Object unused, Continuation p2) {
        return new LoadCoroutine(viewModel, p2);
    }

    @Override
    public Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((LoadCoroutine) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        // Each run builds a new LoadStatusWork and invokes it with the launched block's
        // continuation, so its result belongs to that child job, not to this body.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LoadStatusWork(viewModel).invoke(continuation));
        return Unit.INSTANCE;
    }
}
