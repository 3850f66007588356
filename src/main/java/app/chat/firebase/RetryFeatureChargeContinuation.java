/*
 * Resumes BackendClient.retryFeatureCharge: invokeSuspend keeps the delivered value in result,
 * turns on the sign bit of label and calls retryFeatureCharge with null and this object.
 */
package app.chat.firebase;

import com.google.firebase.functions.FirebaseFunctionsException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryFeatureChargeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient this$0;

    public RetryFeatureChargeContinuation(BackendClient backendClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 0 becomes -2147483648, and a second OR leaves it unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retryFeatureCharge(null, this);
    }
}
