/*
 * Holds a suspended BackendClient.startCircle call's state: the resume value, the resume point,
 * the client and a saved client reference.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code BackendClient.startCircle}. */
public final class StartCircleContinuation extends ContinuationImpl {
    /**
     * Never assigned here, so it starts null.
     */
    public BackendClient cachedService;
    public Object result;
    public int label;
    public final BackendClient service;

    public StartCircleContinuation(BackendClient service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    /**
     * Saves the resume value, sets label's sign bit and re-enters startCircle with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.startCircle(null, this);
    }
}
