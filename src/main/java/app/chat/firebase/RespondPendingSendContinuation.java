/*
 * Resumes BackendClient.respondPendingSend: invokeSuspend stores the delivered value in result,
 * ORs Integer.MIN_VALUE into label and calls respondPendingSend with null, false and this object.
 */
package app.chat.firebase;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RespondPendingSendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient this$0;

    public RespondPendingSendContinuation(BackendClient backendClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.respondPendingSend(null, false, this);
    }
}
