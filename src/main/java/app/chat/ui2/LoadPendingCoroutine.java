package app.chat.ui2;

import U6.Unit;
import Y6.Continuation;
import Z6.CoroutineSingletons;
import a7.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import h7.Function2;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadPendingItemsCoroutine;
import z8.CoroutineScope;

/**
 * Starts loading pending items only when none are held and no load has begun.
 */
public final class LoadPendingCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public LoadPendingCoroutine(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPendingCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPendingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure($result);
        ChatViewModel model = this.viewModel;
        // pendingStarted is set before the launch, so repeat runs skip it. While it stays true,
        // nothing reloads here even if pendingItems is empty again.
        if (model.pendingItems.isEmpty() && !model.pendingStarted) {
            model.pendingStarted = true;
            z8.G_2.x(androidx.lifecycle.T_2.i(model), null, new LoadPendingItemsCoroutine(model, null), 3);
        }
        return Unit.INSTANCE;
    }
}
