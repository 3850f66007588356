/*
 * Has fields for a BackendClient in L$0, two strings in L$1 and L$2 and a boxed Long in L$3,
 * beside result. invokeSuspend stores the resumed value, sets the sign bit of stateFlags and calls
 * resolvePurchaseDispute with three nulls and itself.
 */
package app.chat.firebase;

import com.google.firebase.functions.FirebaseFunctionsException;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolvePurchaseDisputeContinuation extends ContinuationImpl {
    public BackendClient L$0;
    public String L$1;
    public String L$2;
    public Long L$3;
    public Object result;
    public int stateFlags;
    public final BackendClient this$0;

    public ResolvePurchaseDisputeContinuation(BackendClient backendClient, ContinuationImpl continuation) {
            super(continuation);
            this.this$0 = backendClient;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // stateFlags 6 becomes -2147483642, and the low bits survive the OR.
            this.stateFlags |= Integer.MIN_VALUE;
            return this.this$0.resolvePurchaseDispute(null, null, null, this);
        }
    }
