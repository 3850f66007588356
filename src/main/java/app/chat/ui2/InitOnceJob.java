/*
 * Coroutine body that starts the view model's status collector at most once. The first run sets
 * rejoinPending and launches CollectStatusJob2 in the view model scope; later runs see the flag
 * and return. The job itself never suspends: invoke builds a fresh copy through create and runs it
 * to completion directly.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.CollectStatusJob2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class InitOnceJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChatViewModel viewModel;

    public InitOnceJob(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // The copy is not handed to a dispatcher; invokeSuspend runs on the caller's thread, and
        // the returned Unit is the final result.
        InitOnceJob initOnceJob = (InitOnceJob) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        initOnceJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitOnceJob(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed value is rethrown here, before the flag is read.
        kotlin.ResultKt.throwOnFailure(obj);
        ChatViewModel chatViewModel = this.viewModel;
        // Start the collector only once per view model.
        if (!chatViewModel.rejoinPending) {
            // The flag is set before the launch, so a later call sees it even while the collector
            // is still starting.
            chatViewModel.rejoinPending = true;
            // The collector runs in the view model scope, so it outlives this job and stops only
            // when that scope is cancelled.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(chatViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CollectStatusJob2(chatViewModel).invoke(continuation));
        }
        return Unit.INSTANCE;
    }
}
