/*
 * Coroutine body whose only work is to call startBackgroundSync on the view model. It does not
 * suspend: invoke clones the job through create, runs invokeSuspend at once and returns Unit.
 */
package app.chat.ui2;

import app.chat.local.ResultUtils;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReconnectJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChatViewModel viewModel;

    public ReconnectJob(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ReconnectJob reconnectJob = (ReconnectJob) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        reconnectJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The clone keeps only the view model; there is no other state to carry.
        return new ReconnectJob(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the resumed value carries a failure, so a failed resume never
        // reaches the sync call.
        ResultUtils.throwOnFailure(obj);
        this.viewModel.startBackgroundSync();
        return Unit.INSTANCE;
    }
}
