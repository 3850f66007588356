/*
 * Resumption frame for TokenRepository.getToken: it holds the step label, the last result and
 * saved locals, and on resume re-enters that method with itself.
 */
package app.api;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetTokenContinuation extends ContinuationImpl {

    public TokenRepository owner;
    public Context context;
    public Object result;
    public int label;
    public final TokenRepository provider;

    public GetTokenContinuation(TokenRepository provider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting only the sign bit keeps the saved step and marks the frame as resumed, so
        // getToken reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getToken(null, this);
    }
}
