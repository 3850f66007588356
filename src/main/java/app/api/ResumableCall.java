/*
 * Saved state for a suspended TokenRepository.getTokenThrottled call. When resumed, invokeSuspend
 * stores the delivered result, sets the top bit of label, and re-enters getTokenThrottled with
 * null and this object, returning whatever that call returns.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {
    public Object L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public Object result;
    public int label;
    public final TokenRepository this$0;

    public ResumableCall(TokenRepository tokenRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = tokenRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTokenThrottled(null, this);
    }
}
