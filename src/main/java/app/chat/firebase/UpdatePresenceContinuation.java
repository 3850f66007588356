/*
 * Holds a suspended ChatRepository.updatePresence call's state: the resume value, the resume point
 * and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.updatePresence}. */
public final class UpdatePresenceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public UpdatePresenceContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Flags label with its sign bit while keeping the resume point, and re-enters updatePresence
     * with false and this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.updatePresence(false, this);
    }
}
