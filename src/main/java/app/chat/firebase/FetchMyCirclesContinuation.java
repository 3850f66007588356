/*
 * Keeps a suspended BackendClient.fetchMyCircles call's state: the resume value, the resume point,
 * the client and a saved client reference.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code BackendClient.fetchMyCircles}. */
public final class FetchMyCirclesContinuation extends ContinuationImpl {
    /**
     * Not assigned here, so it stays null until set elsewhere.
     */
    public BackendClient cachedService;
    public Object result;
    public int label;
    public final BackendClient service;

    public FetchMyCirclesContinuation(BackendClient service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    /**
     * Flags label, then re-enters fetchMyCircles, whose only argument is this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.fetchMyCircles(this);
    }
}
