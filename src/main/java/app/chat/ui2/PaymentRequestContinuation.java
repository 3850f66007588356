/*
 * Stores the locals of a suspended fetchHealthSnapshot call in its fields so that call can resume
 * from this object.
 */
package app.chat.ui2;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONObject;

// Holds the suspended state of AdminScreens.fetchHealthSnapshot.
public final class PaymentRequestContinuation extends ContinuationImpl {
    public String token;
    public InvalidInputException paymentService;
    public String reference;
    public String publicKey;
    public Context appContext;
    public JSONObject payload;
    public Object result;
    public int resultState;

    public PaymentRequestContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        // Setting the sign bit marks this object as resuming; the nulls pass because the call gets
        // this object, which carries the saved values.
        this.resultState |= Integer.MIN_VALUE;
        return AdminScreens.fetchHealthSnapshot(null, null, null, null, null, this);
    }
}
