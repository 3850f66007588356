/*
 * Resumption frame for TokenRepository.fetchXmppToken: it holds the step label, the last result
 * and saved locals, and on resume passes itself back to that method.
 */
package app.api;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchXmppTokenContinuation extends ContinuationImpl {

    public Object value;
    public Context context;
    public Object result;
    public int label;
    public final TokenRepository provider;

    public FetchXmppTokenContinuation(TokenRepository provider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the step bits and sets the sign bit, so the method resumes this frame instead of
        // starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.provider.fetchXmppToken(null, null, this);
    }
}
