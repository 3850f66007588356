/*
 * Passes the view model, message and action to ChatMessageContent.NoticeBanner, along with the
 * first argument cast to D0.m_2 and a value from D0.d_2.b0(385), then returns Unit.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import com.drarito.chat.data.model.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageBubbleLambda implements Function2 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final Message message;
    public final Function0 action;

    public MessageBubbleLambda(ChatViewModel chatViewModel, Message message, Function0 function0, int flags, int kind) {
        this.kind = kind;
        this.viewModel = chatViewModel;
        this.message = message;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        D0.m_2 composer = (D0.m_2) obj;
        ((Number) obj2).intValue();
        // Both branches make the same call with the same value, so kind 0, kind 1 and every other
        // kind give the same result.
        switch (i) {
            case 0:
                int changed = D0.d_2.b0(385);
                ChatMessageContent.NoticeBanner(viewModel, message, action, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = D0.d_2.b0(385);
                ChatMessageContent.NoticeBanner(viewModel, message, action, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
