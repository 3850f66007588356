/*
 * Callback taking a Composer that dispatches on $r8$classId to one of three renderers. Id 0 draws
 * a voice message with a ChatViewModel, id 1 draws an image message with a Function1, and any
 * other id draws a conversation item with a Function0. The Object-typed payload and callback
 * fields are cast back to the type each branch expects.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import app.chat.viewmodel.ChatViewModel;
import com.drarito.chat.data.model.Conversation;
import com.drarito.chat.data.model.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageDialogComposable implements Function2 {
    public final int $r8$classId;
    public final Object $callback;
    public final int $flags;
    public final boolean $message$inlined;
    public final Object $payload;

    /**
     * Always selects branch 2 and stores the last argument as $flags, which that branch forwards
     * unchanged as showConversationItem's final argument.
     */
    public MessageDialogComposable(Conversation conversation, Function0 function0, boolean z, int i, int i2) {
        this.$r8$classId = 2;
        this.$payload = conversation;
        this.$callback = function0;
        this.$message$inlined = z;
        this.$flags = i2;
    }

    /**
     * Here the last argument is the branch id and the fourth becomes $flags. Only ids 0 and 1 suit
     * a Message payload, because any other id reaches the branch that casts $payload to
     * Conversation. For id 0, obj must be a ChatViewModel; for id 1, a Function1.
     */
    public MessageDialogComposable(Message action, boolean z, Object obj, int i, int i2) {
        this.$r8$classId = i2;
        this.$payload = action;
        this.$message$inlined = z;
        this.$callback = obj;
        this.$flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = D0.d_2.b0(this.$flags | 1);
                ChatMessageContent.renderVoiceMessage((Message) this.$payload, this.$message$inlined, (ChatViewModel) this.$callback, $composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = D0.d_2.b0(this.$flags | 1);
                ChatMessageContent.renderImageMessage((Message) this.$payload, this.$message$inlined, (Function1) this.$callback, $composer2, changed2);
                return Unit.INSTANCE;
            default:
                Composer $composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // This branch passes a fixed 1 to b0 rather than combining 1 with $flags.
                int changed3 = D0.d_2.b0(1);
                boolean z = this.$message$inlined;
                int i = this.$flags;
                ChatComposables.showConversationItem((Conversation) this.$payload, (Function0) this.$callback, z, $composer3, changed3, i);
                return Unit.INSTANCE;
        }
    }
}
