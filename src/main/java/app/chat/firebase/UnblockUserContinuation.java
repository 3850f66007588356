/*
 * Holds a suspended BackendClient.unblockUser call's state: the resume value, the resume point and
 * the client.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code BackendClient.unblockUser}. */
public final class UnblockUserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient service;

    public UnblockUserContinuation(BackendClient service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    /**
     * Saves the resume value, flags label with its sign bit and re-enters unblockUser with this
     * object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.unblockUser(null, this);
    }
}
