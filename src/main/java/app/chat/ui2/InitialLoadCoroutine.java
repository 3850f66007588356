/*
 * Runs as a coroutine body that, the first time it executes for a given ChatViewModel, sets the
 * view model's initialLoadStarted flag and launches a separate CollectBalanceContinuation job in
 * the view model's scope. The body never suspends and returns Unit right after the launch. The
 * balance collection therefore carries on independently and is tied to the view model's scope
 * rather than to this coroutine.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.CollectBalanceContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitialLoadCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public InitialLoadCoroutine(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitialLoadCoroutine(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the same view model and runs its body at
        // once, so the returned value is always Unit.
        InitialLoadCoroutine initialLoadCoroutine = (InitialLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initialLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.chat.local.J0_2.R(obj);
        ChatViewModel chatViewModel = this.viewModel;
        // Start the initial load only once per view model
        if (!chatViewModel.initialLoadStarted) {
            // The flag is set before the launch, so any later run of this body sees it and does
            // not start a second collector.
            chatViewModel.initialLoadStarted = true;
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(chatViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CollectBalanceContinuation(chatViewModel, null));
        }
        return Unit.INSTANCE;
    }
}
