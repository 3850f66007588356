/*
 * Holds a suspended ChatRepository.setUserDisabled call's state: the resume value, the resume
 * point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.setUserDisabled}. */
public final class SetUserDisabledContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SetUserDisabledContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Saves the resume value and sets label's sign bit, then re-enters setUserDisabled with null,
     * false and this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.setUserDisabled(null, false, this);
    }
}
