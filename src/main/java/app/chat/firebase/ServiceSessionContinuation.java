/*
 * Holds a suspended BackendClient.requestJson call's state: a key, a name, a JSON object, a saved
 * SessionExpiredException and a client reference.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import org.json.JSONObject;

/** Continuation state for {@code BackendClient.requestJson}. */
public final class ServiceSessionContinuation extends ContinuationImpl {
    /**
     * These five fields start null, and this class never assigns them.
     */
    public String key;
    public String name;
    public JSONObject json;
    public SessionExpiredException sessionError;
    public BackendClient cachedService;
    public Object result;
    public int label;
    public final BackendClient service;

    /**
     * Accepts any Continuation, not only a ContinuationImpl, as the caller to resume.
     */
    public ServiceSessionContinuation(BackendClient service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    /**
     * Records the resume value, flags label and re-enters requestJson with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.requestJson(null, null, null, this);
    }
}
