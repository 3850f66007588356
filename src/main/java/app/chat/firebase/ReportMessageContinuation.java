/*
 * invokeSuspend stores the resumed value, ORs Integer.MIN_VALUE into label and calls reportMessage
 * on the owning ChatRepository with two nulls and this object.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ChatRepository.reportMessage. Only label and result are kept.
 */
public final class ReportMessageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository this$0;

    public ReportMessageContinuation(ChatRepository chatApiClient, ContinuationImpl continuation) {
        // super(continuation) passes the caller's continuation to ContinuationImpl as this one's
        // completion.
        super(continuation);
        this.this$0 = chatApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportMessage(null, null, this);
    }
}
