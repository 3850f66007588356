/*
 * Resumes BackendClient.reportUser: invokeSuspend stores the delivered value in result, sets the
 * sign bit of label and calls reportUser with two nulls and this object.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportUserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient this$0;

    public ReportUserContinuation(BackendClient backendClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportUser(null, null, this);
    }
}
