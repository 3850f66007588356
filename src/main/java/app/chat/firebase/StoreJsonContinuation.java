/*
 * Holds a suspended ApiClient.requestJson call's state: a key, a name, a saved IOException, a JSON
 * object and a client reference.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.IOException;

import org.json.JSONObject;

/** Continuation state for {@code ApiClient.requestJson}. */
public final class StoreJsonContinuation extends ContinuationImpl {
    /**
     * These five fields start null, and this class never assigns them.
     */
    public String key;
    public String name;
    public IOException error;
    public JSONObject json;
    public ApiClient cachedStore;
    public Object result;
    public int label;
    public final ApiClient store;

    public StoreJsonContinuation(ApiClient store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    /**
     * Records the resume value, flags label and calls requestJson again with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return store.requestJson(null, null, null, this);
    }
}
