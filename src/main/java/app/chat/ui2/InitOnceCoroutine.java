package app.chat.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.ObserveActiveReels;

// Starts the reels observer only once per view model.
public final class InitOnceCoroutine extends SuspendLambda implements Function2 {
    public final ChatViewModel viewModel;

    public InitOnceCoroutine(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitOnceCoroutine(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Continuation create = create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ((InitOnceCoroutine) create).invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.checkResult(obj);
        ChatViewModel chatViewModel = this.viewModel;
        // isTyping2 guards only this observer, independent of isLoading, so each can start once on
        // its own. It is set before the call, so a later run does nothing even if the call throws.
        if (!chatViewModel.isTyping2) {
            chatViewModel.isTyping2 = true;
            // Unlike the chat and feed observers, this call passes z8.P_2.b and 2 rather than null
            // and 3.
            z8.G_2.x(androidx.lifecycle.ViewModelKt.getViewModelScope(chatViewModel), z8.P_2.b, new ObserveActiveReels(chatViewModel, null), 2);
        }
        return Unit.INSTANCE;
    }
}
