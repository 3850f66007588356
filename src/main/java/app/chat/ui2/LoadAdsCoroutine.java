/*
 * Suspend lambda that starts background collection on a chat view model once, then subscribes to
 * the ads conversation. The view model's isMuted field is the once-only guard, shared by every
 * run, and the jobs it starts live in the view model's scope.
 */
package app.chat.ui2;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import text.StringUtils;
import app.chat.viewmodel.ChatStateCollector;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.ObserveChatsContinuation;

public final class LoadAdsCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel chat;

    public LoadAdsCoroutine(ChatViewModel chat, Continuation completion) {
        super(2, completion);
        this.chat = chat;
    }

    @Override public Continuation create(Object scope, Continuation completion) {
        return new LoadAdsCoroutine(chat, completion);
    }

    /**
     * Builds a fresh copy bound to the given completion and runs its body straight away. The body
     * never suspends, so returning Unit matches its result.
     */
    @Override public Object invoke(Object scope, Object completion) {
        LoadAdsCoroutine loader = (LoadAdsCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(result);

        ChatViewModel viewModel = chat;
        // Only the first run on a given view model gets past this check, because it sets the flag
        // before launching anything. Later runs go straight to the subscription.
        if (!viewModel.isMuted) {
            viewModel.isMuted = true;
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatStateCollector(viewModel, null));

            String currentUid = viewModel.getCurrentUid2();
            // ObserveChatsContinuation starts only if StringUtils.isEmpty reports the uid as
            // non-empty; otherwise ChatStateCollector is the only job started.
            if (!StringUtils.isEmpty(currentUid)) {
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveChatsContinuation(viewModel, null));
            }
        }

        // Runs on every call, including calls that found the guard already set.
        viewModel.subscribeToConversation("ads");
        return Unit.INSTANCE;
    }
}
