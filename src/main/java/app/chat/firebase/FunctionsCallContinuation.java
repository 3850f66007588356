/*
 * Holds a suspended BackendClient.startFeatureTrial call's state: the resume value, the resume
 * point, the client and a saved client reference.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.firebase.functions.FirebaseFunctionsException;

/** Continuation state for {@code BackendClient.startFeatureTrial}. */
public final class FunctionsCallContinuation extends ContinuationImpl {
    /**
     * Never assigned in this class, so it starts null.
     */
    public BackendClient cachedService;
    public Object result;
    public int label;
    public final BackendClient service;

    public FunctionsCallContinuation(BackendClient service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    /**
     * Saves the resume value, ORs Integer.MIN_VALUE into label and re-enters startFeatureTrial
     * with a null first argument and this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.startFeatureTrial(null, this);
    }
}
