package app.chat.ui2;

import app.chat.ui.UiActionHandler;

import com.drarito.chat.data.model.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of MessageContainer and replays them when invoked. Keep the parameter order
 * identical to MessageContainer's. Many of these are Function0 values of the same type, so swapped
 * arguments would compile without error.
 */
public final class MessageSendAction implements Function2 {

    /**
     * The trailing int i2 is not stored. invoke always passes 1 as the flags value.
     */
    public MessageSendAction(Message message, boolean isMine, boolean isEdited, String text, h7.k handler, Function0 onCopy, Function0 onReply, UiActionHandler mediaLoader, Function0 onReact, Function0 onDelete, Function0 onForward, Function0 onPin, Function0 onSelect, Function0 onRetry, Function0 onEdit, Function0 onOpen, int i2) {
        this.message = message;
        this.isMine = isMine;
        this.isEdited = isEdited;
        this.text = text;
        this.handler = handler;
        this.onCopy = onCopy;
        this.onReply = onReply;
        this.mediaLoader = mediaLoader;
        this.onReact = onReact;
        this.onDelete = onDelete;
        this.onForward = onForward;
        this.onPin = onPin;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onEdit = onEdit;
        this.onOpen = onOpen;
    }

    public final Message message;
    public final boolean isMine;
    public final boolean isEdited;
    public final String text;
    public final h7.k handler;
    public final Function0 onCopy;
    public final Function0 onReply;
    public final UiActionHandler mediaLoader;
    public final Function0 onReact;
    public final Function0 onDelete;
    public final Function0 onForward;
    public final Function0 onPin;
    public final Function0 onSelect;
    public final Function0 onRetry;
    public final Function0 onEdit;
    public final Function0 onOpen;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object o2) {
        D0.m_2 composer = (D0.m_2) o;
        ((Number) o2).intValue();
        int changed = D0.d_2.b0(1);
        ChatMessageContent.MessageContainer(this.message, this.isMine, this.isEdited, this.text, this.handler, this.onCopy, this.onReply, this.mediaLoader, this.onReact, this.onDelete, this.onForward, this.onPin, this.onSelect, this.onRetry, this.onEdit, this.onOpen, composer, changed);
        return Unit.INSTANCE;
    }
}
