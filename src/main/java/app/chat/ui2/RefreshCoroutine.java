package app.chat.ui2;

import Y6.Continuation;
import a7.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import h7.Function2;
import z8.CoroutineScope;

/**
 * Coroutine body that calls the view model's startBackgroundSync directly in this coroutine, with
 * no separate job.
 */
public final class RefreshCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public RefreshCoroutine(ChatViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public Continuation create(Object unused, Continuation p2) {
        return new RefreshCoroutine(viewModel, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((RefreshCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(U6.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendResult = Z6.CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(result);

        this.viewModel.startBackgroundSync();
        return U6.Unit.INSTANCE;
    }
}
