/*
 * Holds what a suspended ChatRepository.clearConversation call needs to go on: the resume value,
 * the resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.clearConversation}. */
public final class ClearConversationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public ClearConversationContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Records the value, ORs Integer.MIN_VALUE into label without changing its low bits, then
     * calls clearConversation again with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.clearConversation(null, this);
    }
}
