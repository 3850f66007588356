package app.chat.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadStatusWork;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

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

        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadStatusWork(viewModel, null));
        return U6.Unit.INSTANCE;
    }
}
