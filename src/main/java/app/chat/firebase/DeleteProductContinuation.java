/*
 * Carries a suspended ChatRepository.deleteProduct call across resumes, keeping the resume value,
 * the resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.deleteProduct}. */
public final class DeleteProductContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public DeleteProductContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Flags label with its sign bit, keeping the resume point in the low bits, then re-enters
     * deleteProduct with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.deleteProduct(null, this);
    }
}
