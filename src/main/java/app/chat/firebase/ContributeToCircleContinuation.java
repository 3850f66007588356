/*
 * Keeps a suspended BackendClient.contributeToCircle call's state, including a second client
 * reference saved across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code BackendClient.contributeToCircle}. */
public final class ContributeToCircleContinuation extends ContinuationImpl {
    /**
     * This class declares this field but never sets it, so it stays null until assigned from
     * outside.
     */
    public BackendClient cachedService;
    public Object result;
    public int label;
    public final BackendClient service;

    public ContributeToCircleContinuation(BackendClient service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    /**
     * Records the resume value, sets label's sign bit and re-enters contributeToCircle with this
     * object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.contributeToCircle(null, this);
    }
}
