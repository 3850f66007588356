/*
 * Wraps a one-argument callback and a captured conversation as a no-argument action whose kind
 * picks what the callback receives, so one class serves several call sites. Calling invoke runs
 * the callback once, synchronously, and returns Unit.
 */
package app.chat.ui2;

import kotlin.Unit;
import com.drarito.chat.data.model.Conversation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Actions that invoke a one-arg callback with a captured [Conversation]: kinds 0 to 3 pass
 * the conversation itself, any other kind passes its id.
 */
public final class ConversationCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Conversation conversation;

    public ConversationCallback(Function1 callback, Conversation conversation, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.conversation = conversation;
    }

    /**
     * Kinds 0 to 3 make the identical call. A negative kind or one above 3 lands in the default
     * branch, so kind 7 sends conversation.getId() rather than the conversation object.
     */
    @Override public Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(conversation);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(conversation);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(conversation);
                return Unit.INSTANCE;
            case 3:
                callback.invoke(conversation);
                return Unit.INSTANCE;
            default:
                String id = conversation.getId();
                callback.invoke(id);
                return Unit.INSTANCE;
        }
    }
}
