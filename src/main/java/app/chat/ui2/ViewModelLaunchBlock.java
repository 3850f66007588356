/*
 * Runs as a coroutine body that, given a DisappearingTimerViewModel and a ChatViewModel, hands up
 * to three blocks to z8.G_2.x. Each block uses a scope obtained from the timer view model through
 * T_2.i. create makes a fresh copy bound to a new continuation, invoke runs that copy at once, and
 * invokeSuspend does the work and returns Unit on every path without checking for suspension.
 */
package app.chat.ui2;

import androidx.lifecycle.T_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.chat.local.StorefrontScreensKt;
import app.chat.ui.ChatCallbackHandler;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.DisappearingTimerViewModel;
import app.chat.viewmodel.LatestBackupContinuation;
import app.chat.viewmodel.ObserveLocalSignalSessionsAction;
import app.chat.viewmodel.PollUpdates;

public final class ViewModelLaunchBlock extends SuspendLambda implements Function2 {
    public final ChatViewModel $events;
    public final DisappearingTimerViewModel $viewModel;

    public ViewModelLaunchBlock(DisappearingTimerViewModel disappearingTimerViewModel, ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = disappearingTimerViewModel;
        this.$events = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy carries the same two view models, so every run works on the same shared view
        // model state.
        return new ViewModelLaunchBlock(this.$viewModel, this.$events, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores the value invokeSuspend returns and always reports Unit, which is the
        // only value that body returns.
        ViewModelLaunchBlock viewModelLaunchBlock = (ViewModelLaunchBlock) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        viewModelLaunchBlock.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        ChatViewModel chatViewModel = this.$events;
        // A new ChatCallbackHandler over the chat view model with selector 16 is created on every
        // run. It is created even when polling is already active and the handler goes unused.
        ChatCallbackHandler chatCallbackHandler = new ChatCallbackHandler(chatViewModel, 16);
        DisappearingTimerViewModel disappearingTimerViewModel = this.$viewModel;
        disappearingTimerViewModel.getClass();
        Job activeJob = disappearingTimerViewModel.timerJob;
        // start polling only when no polling job is running
        if (activeJob == null || !activeJob.isActive()) {
            CoroutineScope $this$launch = T_2.i(disappearingTimerViewModel);
            // The returned Job is stored in timerJob, which is what the guard above checks on the
            // next run.
            disappearingTimerViewModel.timerJob = z8.G_2.x($this$launch, null, new PollUpdates(disappearingTimerViewModel, chatCallbackHandler, null), 3);
        }
        // isUpdating is set before the observer block is handed off and is not reset here. Through
        // this path, ObserveLocalSignalSessionsAction is therefore passed to z8.G_2.x at most once
        // per view model.
        if (!disappearingTimerViewModel.isUpdating) {
            disappearingTimerViewModel.isUpdating = true;
            CoroutineScope $this$launch2 = T_2.i(disappearingTimerViewModel);
            z8.G_2.x($this$launch2, null, new ObserveLocalSignalSessionsAction(disappearingTimerViewModel, null), 3);
        }
        // This block has no guard, so each run hands a new LatestBackupContinuation to z8.G_2.x.
        CoroutineScope $this$launch3 = T_2.i(disappearingTimerViewModel);
        z8.G_2.x($this$launch3, null, new LatestBackupContinuation(disappearingTimerViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
