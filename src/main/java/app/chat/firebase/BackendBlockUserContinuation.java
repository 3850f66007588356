/*
 * Carries a suspended BackendClient.blockUser call across resumes: the resume value, the resume
 * point in label, and the client to call back.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code BackendClient.blockUser}. */
public final class BackendBlockUserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient service;

    public BackendBlockUserContinuation(BackendClient service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    /**
     * Stores the resume value, flags label with its sign bit and re-enters blockUser, passing this
     * object as its continuation.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.blockUser(null, this);
    }
}
