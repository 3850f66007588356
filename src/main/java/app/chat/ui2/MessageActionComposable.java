/*
 * Forwards a composer call to one of two renderers chosen by kind, which each constructor fixes.
 * The Message constructor sets kind 0 and routes to ChatMessageContent.renderTransferMessage with
 * two Function1 callbacks. The other constructor sets kind 1 and routes to
 * ChatComposables.showSelectionDialog with a Function2 and two Function0 callbacks.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.Message;

public final class MessageActionComposable implements h7.Function2 {

    public final int kind;
    public final Object target;
    public final boolean showAvatar;
    public final boolean highlighted;
    public final U6.Function primaryAction;
    public final U6.Function secondaryAction;
    public final int flags;

    public MessageActionComposable(Message message, boolean showAvatar, boolean highlighted, h7.Function1 onReverse, h7.Function1 onDelete, int flags) {
        this.kind = 0;
        this.target = message;
        this.showAvatar = showAvatar;
        this.highlighted = highlighted;
        this.primaryAction = onReverse;
        this.secondaryAction = onDelete;
        this.flags = flags;
    }

    /**
     * Parameter names do not match storage: the int goes to flags, the third boolean to
     * highlighted and the Function2 to target.
     */
    public MessageActionComposable(boolean showAvatar, int view, boolean preview, h7.Function2 message, h7.Function0 onReverse, h7.Function0 onDelete, int i) {
        this.kind = 1;
        this.showAvatar = showAvatar;
        this.flags = view;
        this.highlighted = preview;
        this.target = message;
        this.primaryAction = onReverse;
        this.secondaryAction = onDelete;
    }

    @Override
    public final Object invoke(Object obj, Object onReverse) {
        Object object = U6.Unit.INSTANCE;
        switch (this.kind) {
            case 0 -> {
                D0.Composer content = (D0.Composer) obj;
                int message = ((Integer) onReverse).intValue();
                // The passed int is replaced by D0.d_2.b0(flags | 1); flags 6 gives b0(7), and
                // flags 7 also gives b0(7).
                message = D0.d_2.b0(this.flags | 1);
                Message primaryAction = (Message) this.target;
                // These casts rely on the constructor: primaryAction and secondaryAction must hold
                // Function1 values when kind is 0.
                h7.Function1 secondaryAction = (h7.Function1) this.primaryAction;
                h7.Function1 onEdit = (h7.Function1) this.secondaryAction;
                ChatMessageContent.renderTransferMessage(primaryAction, this.showAvatar, this.highlighted, secondaryAction, onEdit, content, message);
                return object;
            }
            default -> {
                object = U6.Unit.INSTANCE;
                D0.Composer content = (D0.Composer) obj;
                int message = ((Integer) onReverse).intValue();
                // This branch passes the fixed b0(196609) whatever flags holds; flags is forwarded
                // separately as the second argument.
                message = D0.d_2.b0(196609);
                h7.Function0 secondaryAction = (h7.Function0) this.primaryAction;
                h7.Function0 onEdit = (h7.Function0) this.secondaryAction;
                ChatComposables.showSelectionDialog(this.showAvatar, this.flags, this.highlighted, (h7.Function2) this.target, secondaryAction, onEdit, content, message);
                return object;
            }
        }
    }
}
