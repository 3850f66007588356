/*
 * Keeps a message, two booleans and a flags value so the payment status bubble can be composed
 * again with the same inputs.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.drarito.chat.data.model.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda that draws the payment status bubble again.
public final class MessageBubbleContent2 implements Function2 {
    public final /* synthetic */ Message message;
    public final /* synthetic */ boolean isMine;
    public final /* synthetic */ boolean isSelected;
    public final /* synthetic */ int flags;

    public /* synthetic */ MessageBubbleContent2(Message message, boolean isMine, boolean isSelected, int i) {
        this.message = message;
        this.isMine = isMine;
        this.isSelected = isSelected;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Throws ClassCastException if the first argument is not a Composer; the second argument
        // is never read.
        Composer composer = (Composer) p1;
        // The captured flags get their lowest bit set before updateChangedFlags, so flags 6
        // becomes 7.
        ChatMessageContent.PaymentStatusBubble(message, isMine, isSelected, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
