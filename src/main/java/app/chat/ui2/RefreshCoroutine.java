/*
 * Coroutine body that calls startBackgroundSync on the view model once per run and returns Unit.
 * invoke binds a new instance to the given continuation through create and runs invokeSuspend
 * immediately. StorefrontScreensKt.throwOnFailure is applied to the incoming result before
 * anything else.
 */
package app.chat.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public RefreshCoroutine(ChatViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object unused, Continuation p2) {
        return new RefreshCoroutine(viewModel, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((RefreshCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(U6.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendResult = Z6.CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(result);

        // This is a direct call, not a launch, so the body completes only after
        // startBackgroundSync returns.
        this.viewModel.startBackgroundSync();
        return U6.Unit.INSTANCE;
    }
}
