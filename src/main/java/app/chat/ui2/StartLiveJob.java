/*
 * Starts a subscription refresh as the first step of going live. It sets loadingState and clears
 * errorState, then hands the view model a TrialStartCallback built from the API client, the
 * completion callback, the selection, the repository and both states. The callback can then finish
 * the flow once the refresh answers. invokeSuspend returns at once and does not wait for that
 * answer.
 */
package app.chat.ui2;

import api.ApiClient;
import app.chat.local.ResultUtils;
import app.chat.viewmodel.ChatViewModel;
import app.ui.UiComponents;
import base.Unit;
import concurrency.CoroutineScope;
import coroutines.Continuation;
import functions.Function0;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import material.ChatRepository;
import runtime.MutableState;

public final class StartLiveJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChatViewModel viewModel;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final ApiClient scope;
    public final Function0 onComplete;
    public final MutableState selectionState;
    public final ChatRepository chatRepository;

    /**
     * The parameter order differs from the field order: the three states come first, then the
     * client, continuation and callback, with the view model and repository last.
     */
    public StartLiveJob(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, ApiClient apiClient, Continuation continuation, Function0 function0, ChatViewModel chatViewModel, ChatRepository chatRepository) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.loadingState = mutableState;
        this.errorState = mutableState2;
        this.scope = apiClient;
        this.onComplete = function0;
        this.selectionState = mutableState3;
        this.chatRepository = chatRepository;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        StartLiveJob startLiveJob = (StartLiveJob) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        startLiveJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ChatViewModel chatViewModel = this.viewModel;
        ApiClient apiClient = this.scope;
        Function0 function0 = this.onComplete;
        // create passes the fields back in the constructor's parameter order; swapping two states
        // here would silently cross their roles.
        return new StartLiveJob(loadingState, errorState, selectionState, apiClient, continuation, function0, chatViewModel, chatRepository);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Loading is raised and any old error cleared before the refresh starts, so the screen
        // shows progress with no stale message.
        UiComponents.setFlagValue(this.loadingState, true);
        this.errorState.setValue(null);
        // The callback receives both state holders, so it can lower loading and set an error after
        // the refresh.
        TrialStartCallback trialStartCallback = new TrialStartCallback(this.scope, this.onComplete, this.selectionState, this.chatRepository, this.errorState, this.loadingState, 1);
        ChatViewModel.refreshSubscription$default(this.viewModel, trialStartCallback, 1);
        return Unit.INSTANCE;
    }
}
