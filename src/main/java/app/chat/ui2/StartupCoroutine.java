package app.chat.ui2;

import Y6.Continuation;
import a7.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadUserStateJob;
import h7.Function2;
import z8.CoroutineScope;

/**
 * One-shot coroutine body. It hands a new LoadUserStateJob for the view model to z8.G_2.x and
 * returns without waiting for it.
 */
public final class StartupCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public StartupCoroutine(ChatViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public Continuation create(Object unused, Continuation p2) {
        return new StartupCoroutine(viewModel, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((StartupCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(U6.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendResult = Z6.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before any work, so a failed resume result stops the body here.
        StorefrontScreensKt.throwOnFailure(result);

        z8.G_2.x(androidx.lifecycle.T_2.i(viewModel), null, new LoadUserStateJob(viewModel, null), 3);
        return U6.Unit.INSTANCE;
    }
}
