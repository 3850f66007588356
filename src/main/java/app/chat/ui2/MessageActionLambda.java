/*
 * Function0 that calls its Function1 with the captured Message for kinds 0 to 3, and with the
 * message's reply-to id for any other kind.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.Message;

public final class MessageActionLambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onAction;
    public final Message message;
    public final int kind;

    public MessageActionLambda(kotlin.jvm.functions.Function1 function1, Message message, int i) {
        this.kind = i;
        this.onAction = function1;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        Object invokeType = kotlin.Unit.INSTANCE;
        // Kinds 0 through 3 run identical code, so the behaviour differs only through the onAction
        // that is passed in, not through kind.
        switch (this.kind) {
            case 0 -> {
                this.onAction.invoke(this.message);
                return invokeType;
            }
            case 1 -> {
                this.onAction.invoke(this.message);
                return invokeType;
            }
            case 2 -> {
                this.onAction.invoke(this.message);
                return invokeType;
            }
            case 3 -> {
                this.onAction.invoke(this.message);
                return invokeType;
            }
            default -> {
                Message msg = this.message;
                // The callback receives the id string itself, so for this kind onAction must
                // accept a String, not a Message.
                String replyToId = msg.getReplyToId();
                this.onAction.invoke(replyToId);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
