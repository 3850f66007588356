/*
 * Keeps a suspended BackendClient.joinCircle call's state, including a client reference saved
 * across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONException;

/** Continuation state for {@code BackendClient.joinCircle}. */
public final class JoinCircleContinuation extends ContinuationImpl {
    /**
     * This class leaves it null; only code outside can set it.
     */
    public BackendClient cachedService;
    public Object result;
    public int label;
    public final BackendClient service;

    public JoinCircleContinuation(BackendClient service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    /**
     * Stores the resume value, sets label's sign bit without changing its low bits, and re-enters
     * joinCircle with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.joinCircle(null, this);
    }
}
