package app.chat.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import kotlin.jvm.functions.Function2;
import app.chat.viewmodel.ChatViewModel;
import kotlinx.coroutines.CoroutineScope;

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
