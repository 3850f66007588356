package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Zero-argument callback. Every invoke builds a new SupportCallInitiator from the view model, both
 * states and the owning SupportCategory, and launches its invoke in the captured scope.
 * Repeated calls therefore each create their own SupportCallInitiator.
 */
public final class LaunchChatTaskAction implements Function0 {
    public final CoroutineScope $coroutineScope;
    public final MutableState $loadingFlow;
    public final MutableState $stateFlow;
    public final ChatViewModel $viewModel;
    public final SupportCategory this$0;

    public LaunchChatTaskAction(SupportCategory supportCategory, CoroutineScope coroutineScope, ChatViewModel chatViewModel, MutableState mutableState, MutableState mutableState2) {
        this.this$0 = supportCategory;
        this.$coroutineScope = coroutineScope;
        this.$viewModel = chatViewModel;
        this.$stateFlow = mutableState;
        this.$loadingFlow = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlinx.coroutines.BuildersKt.launch(this.$coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SupportCallInitiator(this.$viewModel, this.$stateFlow, this.this$0, this.$loadingFlow).invoke(continuation));
        return Unit.INSTANCE;
    }
}
