/*
 * Coroutine body that opens a conversation in ChatViewModel and, for group conversations, resets
 * the view model's group state and starts a LoadGroupSettings job. create builds a fresh instance
 * bound to the same view model and conversation, and invoke creates one and runs invokeSuspend
 * with Unit. invokeSuspend contains no suspension point, so all of its steps run in a single pass.
 */
package app.chat.ui2;

import U6.Unit;
import Y6.Continuation;
import Z6.CoroutineSingletons;
import a7.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadGroupSettings;
import com.drarito.chat.data.model.Conversation;
import h7.Function2;
import z8.CoroutineScope;

public final class ConversationInitCoroutine extends SuspendLambda implements Function2 {
    public final Conversation $conversation;
    public final ChatViewModel this$0;

    public ConversationInitCoroutine(ChatViewModel chatViewModel, Conversation conversation, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
        this.$conversation = conversation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConversationInitCoroutine(this.this$0, this.$conversation, continuation);
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConversationInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        Conversation conversation = this.$conversation;
        // openConversation runs for every conversation, group or not, with a null second argument,
        // and it runs before any group-specific state is touched.
        this.this$0.openConversation(conversation.getId(), null);
        if (conversation.isGroup()) {
            // The unread count is set to 0 and the loading flag to false before the admin flag is
            // computed and the settings job is created.
            this.this$0.unreadCountState.setValue(0);
            this.this$0.groupLoadingState.setValue(Boolean.FALSE);
            // The admin flag is true only when getAdminIds() contains the value returned by
            // getCurrentUid2(). An empty admin collection always yields false.
            this.this$0.adminState.setValue(Boolean.valueOf(conversation.getAdminIds().contains(this.this$0.getCurrentUid2())));
            // LoadGroupSettings receives the same view model and conversation. z8.G_2.x is given
            // the T_2.i value for the view model, a null second argument and the int 3.
            z8.G_2.x(androidx.lifecycle.T_2.i(this.this$0), null, new LoadGroupSettings(this.this$0, conversation, null), 3);
        }
        return Unit.INSTANCE;
    }
}
