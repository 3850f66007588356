/*
 * Runs as a coroutine body that never suspends: it writes into the view model whether the message
 * state holds a message, and, for a non-empty active conversation, sets joinInProgress from that
 * flag and may send a typing signal. create builds a fresh copy for each start, and invoke runs
 * that copy through to the end.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import com.drarito.chat.data.model.Message;
import app.chat.viewmodel.ChatViewModel;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Updates the view model's pinned flag from the message state and refreshes the typing status.
public final class MessageStateSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ ChatViewModel chatViewModel;
    public final /* synthetic */ MutableState messageState;

    public MessageStateSyncJob(ChatViewModel chatViewModel, MutableState messageState, Continuation continuation) {
        super(2, continuation);
        this.chatViewModel = chatViewModel;
        this.messageState = messageState;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        return new MessageStateSyncJob(chatViewModel, messageState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh instance per call keeps each run's continuation apart; the value from
        // invokeSuspend is discarded and Unit returned.
        MessageStateSyncJob q = (MessageStateSyncJob) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        q.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result, before any state is written.
        ResultKt.throwOnFailure(p1);
        List emojis = StatusScreenKt.getQuickReactionEmojis();
        Message pinnedMessage = (Message) messageState.getValue();
        // A non-null message gives true and null gives false, e.g. after unpinning, the view model
        // flag becomes false.
        boolean z = pinnedMessage != null;
        chatViewModel.pinnedMessage.setValue(Boolean.valueOf(z));
        // With an empty conversation id, nothing past the flag write happens.
        if (chatViewModel.getActiveConversationId().length() > 0) {
            String conversationId = chatViewModel.getActiveConversationId();
            if (conversationId.length() != 0) {
                ChatViewModel chatViewModel = this.chatViewModel;
                boolean isPinned = ((Boolean) chatViewModel.pinnedMessage.getValue()).booleanValue();
                // The flag just written is read back, so a pinned message sets joinInProgress to
                // false and no message sets it to true.
                chatViewModel.joinInProgress = !isPinned;
                boolean hasText = chatViewModel.getDraftState().getValue().length() > 0;
                // Only a non-empty draft sends a typing status, always with true; an empty draft
                // sends nothing.
                if (hasText) {
                    String conversationId2 = chatViewModel.getActiveConversationId();
                    chatViewModel.sendTypingStatus(conversationId2, true);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
