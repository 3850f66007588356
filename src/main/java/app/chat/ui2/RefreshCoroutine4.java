package app.chat.ui2;

import androidx.lifecycle.ViewModelKt;
import base.Unit;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import jobs.CoroutineLauncher;
import jobs.CoroutineScope;
import lambdas.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.CollectChatsContinuation;

/**
 * Starts a chat collector on the view model's scope, so it is cancelled with the view model, not
 * with this coroutine.
 */
public final class RefreshCoroutine4 extends SuspendLambda implements Function2 {
    public final ChatViewModel chat;

    public RefreshCoroutine4(ChatViewModel chat, Continuation completion) {
        super(2, completion);
        this.chat = chat;
    }

    @Override public Continuation create(Object scope, Continuation completion) {
        return new RefreshCoroutine4(chat, completion);
    }

    @Override public Object invoke(Object scope, Object completion) {
        RefreshCoroutine4 loader = (RefreshCoroutine4) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(result);

        ChatViewModel viewModel = chat;
        // There is no run-once guard here, unlike LoadAdsCoroutine; every run starts another
        // CollectChatsContinuation.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new CollectChatsContinuation(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
