/*
 * Resumes BackendClient.requestConsultation: invokeSuspend keeps the delivered value in result,
 * ORs Integer.MIN_VALUE into label and calls requestConsultation with two nulls and this object.
 */
package app.chat.firebase;

import com.google.firebase.functions.FirebaseFunctionsException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestConsultationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient this$0;

    public RequestConsultationContinuation(BackendClient backendClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 2 becomes -2147483646, and doing it again changes nothing.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestConsultation(null, null, this);
    }
}
