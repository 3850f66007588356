/*
 * Keeps a suspended BackendClient.createCircle call's state: the resume value, the resume point,
 * the client and a saved client reference.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONException;

/** Continuation state for {@code BackendClient.createCircle}. */
public final class CreateCircleContinuation extends ContinuationImpl {
    /**
     * Never assigned in this class, so it is null until code outside sets it.
     */
    public BackendClient cachedService;
    public Object result;
    public int label;
    public final BackendClient service;

    public CreateCircleContinuation(BackendClient service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    /**
     * Re-enters createCircle with this object; the two longs and the int passed are zero.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.createCircle(null, 0L, 0L, 0, this);
    }
}
