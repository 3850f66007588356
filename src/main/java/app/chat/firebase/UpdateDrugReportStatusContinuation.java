/*
 * invokeSuspend keeps the resumed value in result, turns on the sign bit of label and calls
 * updateDrugReportStatus on the owning ChatRepository with null, false and this object.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ChatRepository.updateDrugReportStatus. Only result and label are kept.
 */
public final class UpdateDrugReportStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository this$0;

    public UpdateDrugReportStatusContinuation(ChatRepository chatApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateDrugReportStatus(null, false, this);
    }
}
