package app.chat.ui2;

import Y6.Continuation;
import a7.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadStatusWork;
import h7.Function2;
import z8.CoroutineScope;

/**
 * One-shot coroutine body. It hands a new LoadStatusWork for the view model to z8.G_2.x and
 * returns without waiting for it.
 */
public final class LoadCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public LoadCoroutine(ChatViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public Continuation create(Object unused, Continuation p2) {
        return new LoadCoroutine(viewModel, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((LoadCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(U6.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendResult = Z6.CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(result);

        z8.G_2.x(androidx.lifecycle.T_2.i(viewModel), null, new LoadStatusWork(viewModel, null), 3);
        return U6.Unit.INSTANCE;
    }
}
