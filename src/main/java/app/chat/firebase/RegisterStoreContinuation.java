/*
 * Keeps a suspended ChatRepository.registerStore call's state: the resume value, the resume point
 * and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.registerStore}. */
public final class RegisterStoreContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public RegisterStoreContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Sets the sign bit of label, so a label of 3 reads 0x80000003, and calls registerStore again
     * with three nulls and this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.registerStore(null, null, null, this);
    }
}
