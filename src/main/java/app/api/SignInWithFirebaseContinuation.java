package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.json.JSONObject;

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
        // Sets only the sign bit, keeping the saved step. Past its one suspension (the sign-in's
        // await, whose failure it swallows) signInWithFirebase has nothing left to do, so it is
        // re-entered with an empty JSONObject, which signs nothing in, and completes with Unit.
        this.label |= Integer.MIN_VALUE;
        return this.provider.signInWithFirebase(new JSONObject(), this);
    }
}
