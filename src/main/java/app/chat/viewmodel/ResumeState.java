/*
 * Continuation for processQueuedMessage: the L$ fields and label keep its state across suspension,
 * and each resume records the result and re-enters that method with this object.
 */
package app.chat.viewmodel;

import com.drarito.chat.data.model.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {
    public ChatViewModel L$0;
    public QueuedMessage L$1;
    public Result L$2;
    public long L$3;
    public int label;
    public Object result;
    public final ChatViewModel this$0;

    public ResumeState(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        C8.F_2 sharedState = ChatViewModel.sharedState;
        return this.this$0.processQueuedMessage(null, this);
    }
}
