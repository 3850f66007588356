/*
 * Resumes BackendClient.purchaseProduct: invokeSuspend stores the delivered value in result, ORs
 * Integer.MIN_VALUE into label and calls purchaseProduct with null and this object.
 */
package app.chat.firebase;

import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseProductContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient this$0;

    public PurchaseProductContinuation(BackendClient backendClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backendClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.purchaseProduct(null, this);
    }
}
