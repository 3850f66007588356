/*
 * Asks the view model to fetch its PIN status. The job never suspends: invoke makes a new instance
 * through create, runs invokeSuspend on the calling thread and returns Unit.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ViewModelRefreshJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChatViewModel viewModel;

    public ViewModelRefreshJob(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ViewModelRefreshJob viewModelRefreshJob = (ViewModelRefreshJob) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        viewModelRefreshJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create binds the same view model to the new continuation; no other state is carried.
        return new ViewModelRefreshJob(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resumed value is rethrown here, before fetchPinStatus runs.
        ResultKt.throwOnFailure(obj);
        ChatViewModel chatViewModel = this.viewModel;
        chatViewModel.fetchPinStatus();
        return Unit.INSTANCE;
    }
}
