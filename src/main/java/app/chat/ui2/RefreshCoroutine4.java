/*
 * Suspend lambda whose body launches CollectChatsContinuation on the chat view model's
 * viewModelScope and then returns. Because the collector runs in that scope, it keeps going after
 * this lambda ends and stops when that scope is cancelled.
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
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.CollectChatsContinuation;

public final class RefreshCoroutine4 extends SuspendLambda implements Function2 {
    public final ChatViewModel chat;

    public RefreshCoroutine4(ChatViewModel chat, Continuation completion) {
        super(2, completion);
        this.chat = chat;
    }

    @Override public Continuation create(Object scope, Continuation completion) {
        return new RefreshCoroutine4(chat, completion);
    }

    /**
     * Creates a copy bound to the completion and runs its body directly. That body never suspends,
     * so Unit is the whole result.
     */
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
        // Each run starts its own collector job.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CollectChatsContinuation(viewModel, null));
        return Unit.INSTANCE;
    }
}
