/*
 * Keeps a suspended ChatRepository.claimAutoReplyCooldown call's state: the value it was resumed
 * with, the resume point and the repository.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.claimAutoReplyCooldown}. */
public final class ClaimAutoReplyCooldownContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public ClaimAutoReplyCooldownContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters claimAutoReplyCooldown with this object as the second argument; the long is 0
        // and the last two arguments are null.
        return repository.claimAutoReplyCooldown(0L, this, null, null);
    }
}
