/*
 * Resumes BackendClient.sendToUser: invokeSuspend keeps the delivered value in result, ORs
 * Integer.MIN_VALUE into label and calls sendToUser with 0L, two nulls and this object.
 */
package app.chat.firebase;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendToUserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient this$0;

    public SendToUserContinuation(BackendClient backendClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendToUser(0L, null, null, this);
    }
}
