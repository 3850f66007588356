/*
 * A suspend lambda that makes sure the ChatViewModel's two background jobs, CollectStateJob2 and
 * ObserveStatusContinuation, are handed off at most once per view model. Its body runs to
 * completion without suspending, and the view model's isActive flag guards it.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.CollectStateJob2;
import app.chat.viewmodel.ObserveStatusContinuation;

public final class CollectorStarter extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public CollectorStarter(ChatViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CollectorStarter(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create and runs its body at once. It returns Unit
        // whatever happens inside.
        CollectorStarter collector = (CollectorStarter) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(result);
        ChatViewModel vm = viewModel;
        // Start the collectors only once per view model
        if (!vm.isActive) {
            // The flag is set before the two jobs are handed to G_2.x. A second run on the same
            // view model therefore sees true and starts nothing, and this class never resets the
            // flag.
            vm.isActive = true;
            z8.G_2.x(androidx.lifecycle.T_2.i(vm), null, new CollectStateJob2(vm, null), 3);
            z8.G_2.x(androidx.lifecycle.T_2.i(vm), null, new ObserveStatusContinuation(vm, null), 3);
        }
        return Unit.INSTANCE;
    }
}
