/*
 * Resumption frame for TokenRepository.refreshFirebaseToken: it holds the step label, the last
 * result and a saved Context, and on resume re-enters that method with itself.
 */
package app.api;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshFirebaseTokenContinuation extends ContinuationImpl {

    public Context context;
    public Object result;
    public int label;
    public final TokenRepository provider;

    public RefreshFirebaseTokenContinuation(TokenRepository provider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the step bits and sets the sign bit, marking the frame as resumed so the method
        // continues from the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.provider.refreshFirebaseToken(null, this);
    }
}
