/*
 * Runs a two-step state machine over StatusViewersLoaderKt.loadStatusViewers with the captured
 * ChatViewModel and StatusPost. The first entry starts the load. If the load suspends, the
 * continuation re-enters invokeSuspend with label 1, which only rethrows a failed result or
 * finishes with Unit.
 */
package app.chat.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.viewmodel.StatusViewersLoaderKt;
import kotlin.jvm.functions.Function2;
import app.chat.viewmodel.ChatViewModel;
import kotlinx.coroutines.CoroutineScope;

/**
 * One-shot coroutine that reloads the status viewers for request.id; it resumes once the
 * suspending load is done.
 */
public final class InvalidateCallCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * label is 0 before the load starts and 1 after it. create makes each run a fresh instance
     * starting at 0.
     */
    public int label;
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
        if (this.label == 0) {
            ResultKt.throwOnFailure($result);
            // label is raised before the call, so a resumption after suspension takes the else
            // branch instead of starting a second load.
            this.label = 1;
            if (StatusViewersLoaderKt.loadStatusViewers(this.viewModel, this.request.getId(), this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        } else {
            // On resumption, $result carries the load's outcome, so a failure surfaces here.
            ResultKt.throwOnFailure($result);
        }
        return Unit.INSTANCE;
    }
}
