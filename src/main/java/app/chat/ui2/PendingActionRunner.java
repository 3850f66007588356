/*
 * Renders one of three composables from captured arguments, chosen by kind. 0 draws
 * AppHelpersKt.CircleDetailCard, 1 draws ChatMessageContent.messageBubble, and any other value
 * draws ChatMessageContent.renderMessageContent. target, secondary and callback are stored loosely
 * typed and cast back in each branch, so their runtime types must match the kind or invoke throws
 * ClassCastException.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.AjoCircle;
import com.drarito.chat.data.model.Message;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.helpers.AppHelpersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.chat.viewmodel.ChatViewModel;

public final class PendingActionRunner implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final Object secondary;
    public final U6.c_2 callback;
    public final int flags;

    /**
     * kind comes from the last argument. With 0, target must be an AjoCircle and secondary a
     * ChatViewModel. With values other than 0 or 1, they must be a Message and a String.
     */
    public PendingActionRunner(Object obj, boolean z, Object obj2, h7.k onAction, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.enabled = z;
        this.secondary = obj2;
        this.callback = onAction;
        this.flags = i;
    }

    /**
     * Fixes kind at 1, where target and secondary are strings and callback is a Function0.
     */
    public PendingActionRunner(String target, String secondary, boolean z, Function0 function0, int i) {
        this.kind = 1;
        this.target = target;
        this.secondary = secondary;
        this.enabled = z;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Every branch ORs 1 into flags before calling b0, so flags 4 reaches b0 as 5.
                int changedFlags = D0.d_2.b0(this.flags | 1);
                AppHelpersKt.CircleDetailCard((AjoCircle) this.target, this.enabled, (ChatViewModel) this.secondary, (h7.k) this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changedFlags = D0.d_2.b0(this.flags | 1);
                ChatMessageContent.messageBubble((String) this.target, (String) this.secondary, this.enabled, (Function0) this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changedFlags = D0.d_2.b0(this.flags | 1);
                ChatMessageContent.renderMessageContent((Message) this.target, this.enabled, (String) this.secondary, (h7.k) this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
