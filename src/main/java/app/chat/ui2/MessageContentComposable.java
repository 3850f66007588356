/*
 * Callback taking a Composer that draws one message through a ChatMessageContent renderer chosen
 * by $r8$classId: 0 draws a payment, 1 a poll, 2 a video, and any other id a file attachment. Each
 * branch forwards the message, the isMe flag and the composer.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import com.drarito.chat.data.model.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageContentComposable implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final boolean $isMe;
    public final Message $message;

    /**
     * Argument order is message, isMe, the change flags, then the branch id. Both ints are plain
     * int, so swapping them still compiles.
     */
    public MessageContentComposable(Message message, boolean z, int i, int i2) {
        this.$r8$classId = i2;
        this.$message = message;
        this.$isMe = z;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                // The low bit is forced on before D0.d_2.b0; for example, a stored 6 becomes 7 and
                // a stored 7 stays 7.
                int changed = D0.d_2.b0(this.$$changed | 1);
                ChatMessageContent.renderPaymentMessage(this.$message, this.$isMe, $composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = D0.d_2.b0(this.$$changed | 1);
                ChatMessageContent.PollBubble(this.$message, this.$isMe, $composer, changed2);
                return Unit.INSTANCE;
            case 2:
                int changed3 = D0.d_2.b0(this.$$changed | 1);
                ChatMessageContent.videoMessage(this.$message, this.$isMe, $composer, changed3);
                return Unit.INSTANCE;
            default:
                int changed4 = D0.d_2.b0(this.$$changed | 1);
                ChatMessageContent.FileAttachment(this.$message, this.$isMe, $composer, changed4);
                return Unit.INSTANCE;
        }
    }
}
