/*
 * Carries a suspended ChatRepository.blockUser call across resumes, keeping the resumed value, its
 * resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.blockUser}. */
public final class BlockUserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public BlockUserContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks label as resumed and its lower 31 bits, the resume point, are kept,
        // so 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return repository.blockUser(null, this);
    }
}
