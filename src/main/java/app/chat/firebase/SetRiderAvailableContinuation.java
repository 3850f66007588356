/*
 * Carries a suspended ChatRepository.setRiderAvailable call across resumes, holding the resume
 * value, the resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.setRiderAvailable}. */
public final class SetRiderAvailableContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SetRiderAvailableContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Stores the resume value, ORs Integer.MIN_VALUE into label and calls setRiderAvailable again
     * with false and this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.setRiderAvailable(false, this);
    }
}
