/*
 * Keeps a suspended ChatRepository.updateProductFulfillment call's state: the resume value, the
 * resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.updateProductFulfillment}. */
public final class UpdateProductFulfillmentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public UpdateProductFulfillmentContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Re-enters updateProductFulfillment with this object last; the three doubles passed are 0.0
     * and the long is 0.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.updateProductFulfillment(null, null, 0.0d, 0.0d, null, 0.0d, 0L, this);
    }
}
