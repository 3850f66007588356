/*
 * Keeps a suspended ApiClient.requestOnIo call's state: the resume value, the resume point and the
 * client.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ApiClient.requestOnIo}. */
public final class StoreCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiClient store;

    public StoreCallContinuation(ApiClient store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    /**
     * Saves the resume value, sets label's sign bit and re-enters requestOnIo with this object as
     * the fourth argument.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return store.requestOnIo(null, null, null, this);
    }
}
