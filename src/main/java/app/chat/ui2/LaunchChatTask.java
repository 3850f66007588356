/*
 * Starts a support chat coroutine when invoked: the captured support request, view model and four
 * states are packed into a SupportChatStarter, which is launched in the captured CoroutineScope.
 * The call returns Unit at once without waiting, so each invocation starts another independent
 * coroutine.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchChatTask implements Function0 {
    /**
     * Holds the SupportRequest passed in; it becomes SupportChatStarter's second argument.
     */
    public final SupportRequest viewModelScope;
    public final CoroutineScope scope;
    public final ChatViewModel chatModel;
    public final MutableState stateD;
    public final MutableState stateE;
    public final MutableState stateF;
    public final MutableState stateX;

    public LaunchChatTask(SupportRequest supportRequest, CoroutineScope coroutineScope, ChatViewModel chatViewModel,
                          MutableState mutableState, MutableState mutableState2, MutableState mutableState3,
                          MutableState mutableState4) {
        this.viewModelScope = supportRequest;
        this.scope = coroutineScope;
        this.chatModel = chatViewModel;
        this.stateD = mutableState;
        this.stateE = mutableState2;
        this.stateF = mutableState3;
        this.stateX = mutableState4;
    }

    @Override
    public final Object invoke() {
        MutableState stateF2 = this.stateF;
        MutableState stateX2 = this.stateX;
        ChatViewModel chatModel2 = this.chatModel;
        MutableState stateD2 = this.stateD;
        MutableState stateE2 = this.stateE;
        SupportRequest viewModelScope2 = this.viewModelScope;
        // Argument order differs from this constructor: the view model comes first, then the
        // support request, then states D, E, F and X; the null fills the starter's continuation
        // slot.
        SupportChatStarter task = new SupportChatStarter(chatModel2, viewModelScope2, stateD2, stateE2, stateF2, stateX2, null);
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the task right away instead of lazily.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
