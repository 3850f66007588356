/*
 * Fits a one-step action into the SuspendLambda shape used for a coroutine block over a
 * CoroutineScope. invoke creates a fresh instance bound to the given continuation and runs
 * invokeSuspend directly. invokeSuspend rethrows a failed incoming result through
 * kotlin.ResultKt.throwOnFailure, and only then launches.
 */
package app.chat.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadUserStateJob;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * One-shot coroutine body. It launches a new LoadUserStateJob in the view model's scope and
 * returns without waiting for it.
 */
public final class StartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;

    public StartupCoroutine(ChatViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * The scope argument is ignored; each new instance reuses the same view model with the
     * supplied continuation.
     */
    @Override
    public Continuation create(Object unused, Continuation p2) {
        return new StartupCoroutine(viewModel, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((StartupCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendResult = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        // Each run builds a new LoadUserStateJob and calls run with the launched block's
        // continuation, so the job's result stays with that child coroutine, not this body.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LoadUserStateJob(viewModel).run(continuation));
        return kotlin.Unit.INSTANCE;
    }
}
