/*
 * Resumes BackendClient.fetchPendingSends: invokeSuspend keeps the delivered value in result, sets
 * the sign bit of label and calls fetchPendingSends with this object as its only argument.
 */
package app.chat.firebase;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPendingSendsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient this$0;

    public FetchPendingSendsContinuation(BackendClient backendClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 0 becomes -2147483648, exactly Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPendingSends(this);
    }
}
