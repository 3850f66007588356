package app.chat.ui2;

import U6.Unit;
import Y6.Continuation;
import Z6.CoroutineSingletons;
import a7.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import h7.Function2;
import app.chat.viewmodel.ChatViewModel;
import z8.CoroutineScope;

/**
 * One-shot coroutine that reloads the status viewers for request.id. It never suspends, so it
 * finishes within the first invokeSuspend call.
 */
public final class InvalidateCallCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;
    public final StatusPost request;

    public InvalidateCallCoroutine(ChatViewModel chatViewModel, StatusPost statusPost, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.request = statusPost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvalidateCallCoroutine(this.viewModel, this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvalidateCallCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure($result);
        this.viewModel.loadStatusViewers(this.request.id);
        return Unit.INSTANCE;
    }
}
