/*
 * Keeps what a suspended ChatRepository.deleteChannel call needs to go on: the resume value, the
 * resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.deleteChannel}. */
public final class DeleteChannelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public DeleteChannelContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * ORs Integer.MIN_VALUE into label, which leaves its low 31 bits as they were, and calls
     * deleteChannel again with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.deleteChannel(null, this);
    }
}
