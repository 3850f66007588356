/*
 * invokeSuspend stores the resumed value in result, sets the sign bit of label and calls
 * updateAdStatus with this object, two nulls and false.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ChatRepository.updateAdStatus. In this call the continuation is the first
 * argument.
 */
public final class UpdateAdStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository this$0;

    public UpdateAdStatusContinuation(ChatRepository chatApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 0 becomes -2147483648, exactly Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateAdStatus(this, null, null, false);
    }
}
