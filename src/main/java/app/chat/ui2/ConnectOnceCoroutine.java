/*
 * Starts ObserveWalletFlowCoroutine and ObserveGroups for a ChatViewModel, guarded by the model's
 * isRefreshing2 flag. The body never suspends. Each coroutine is handed to z8.G_2.x together with
 * the value that androidx.lifecycle.T_2.i returns for the model.
 */
package app.chat.ui2;

import U6.Unit;
import Y6.Continuation;
import Z6.CoroutineSingletons;
import a7.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import h7.Function2;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.ObserveGroups;
import app.chat.viewmodel.ObserveWalletFlowCoroutine;
import z8.CoroutineScope;

public final class ConnectOnceCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public ConnectOnceCoroutine(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectOnceCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectOnceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure($result);
        ChatViewModel model = this.viewModel;
        // The flag is set before either call. A later run of this coroutine therefore sees true
        // and skips both, and no second pair is started while the flag stays true.
        if (!model.isRefreshing2) {
            model.isRefreshing2 = true;
            z8.G_2.x(androidx.lifecycle.T_2.i(model), null, new ObserveWalletFlowCoroutine(model, null), 3);
            z8.G_2.x(androidx.lifecycle.T_2.i(model), null, new ObserveGroups(model, null), 3);
        }
        return Unit.INSTANCE;
    }
}
