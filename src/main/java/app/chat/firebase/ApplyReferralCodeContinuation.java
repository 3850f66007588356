/*
 * Keeps a suspended BackendClient.applyReferralCode call's resume value, its resume point and the
 * client, so the call can be re-entered.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code BackendClient.applyReferralCode}. */
public final class ApplyReferralCodeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackendClient service;

    public ApplyReferralCodeContinuation(BackendClient service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves the low bits that mark where to resume unchanged,
        // so 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return service.applyReferralCode(null, this);
    }
}
