/*
 * Resumes BackendClient.sendPayment: invokeSuspend stores the delivered value in result, sets the
 * sign bit of label and calls sendPayment with three nulls, 0L, 0 and this object.
 */
package app.chat.firebase;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendPaymentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient this$0;

    public SendPaymentContinuation(BackendClient backendClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendPayment(null, null, null, 0L, 0, this);
    }
}
