/*
 * invokeSuspend records the resumed value, sets the sign bit of label and calls updateSellerStatus
 * on the owning ChatRepository with null, false and this object.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ChatRepository.updateSellerStatus. Only result and label are kept.
 */
public final class UpdateSellerStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository this$0;

    public UpdateSellerStatusContinuation(ChatRepository chatApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 0 becomes -2147483648, and a second OR changes nothing.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateSellerStatus(null, false, this);
    }
}
