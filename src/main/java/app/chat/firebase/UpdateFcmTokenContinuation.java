/*
 * invokeSuspend stores the resumed value, ORs Integer.MIN_VALUE into label and calls
 * updateFcmToken on the owning ChatRepository with null and this object.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ChatRepository.updateFcmToken. Only result and label are kept.
 */
public final class UpdateFcmTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository this$0;

    public UpdateFcmTokenContinuation(ChatRepository chatApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateFcmToken(null, this);
    }
}
