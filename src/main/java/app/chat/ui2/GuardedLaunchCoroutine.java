/*
 * Coroutine body that starts the view model's circles load guarded by a flag. It checks
 * circlesLoadStarted, sets it to true, and then launches a new LoadCircles job in viewModelScope
 * without waiting for it. create builds a fresh instance per run, and invoke runs invokeSuspend on
 * that instance directly.
 */
package app.chat.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadCircles;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GuardedLaunchCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public GuardedLaunchCoroutine(ChatViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object unused, Continuation p2) {
        return new GuardedLaunchCoroutine(viewModel, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((GuardedLaunchCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(U6.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendResult = Z6.CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(result);

        // Starts the load only once
        if (!(Boolean) this.viewModel.circlesLoadStarted.getValue()) {
            // The flag is set before the launch. A later run that sees true skips launching, even
            // if the first job has not finished or has failed.
            this.viewModel.circlesLoadStarted.setValue(true);

            // EmptyCoroutineContext adds nothing to the scope's own context, and
            // CoroutineStart.DEFAULT schedules the job immediately.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadCircles(viewModel, null));
        }
        return U6.Unit.INSTANCE;
    }
}
