package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInWithFirebaseContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final TokenRepository provider;

    public SignInWithFirebaseContinuation(TokenRepository provider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, keeping the saved step, and re-enters signInWithFirebase with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.provider.signInWithFirebase(null, this);
    }
}
