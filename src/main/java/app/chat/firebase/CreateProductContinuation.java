/*
 * Carries a suspended ChatRepository.createProduct call across resumes: the resume value, the
 * resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.createProduct}. */
public final class CreateProductContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public CreateProductContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Saves the resume value, then sets label's sign bit (1 becomes 0x80000001) and re-enters
     * createProduct with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.createProduct(null, this);
    }
}
