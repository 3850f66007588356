/*
 * Holds a suspended ChatRepository.claimDelivery call's state, with a key string and a repository
 * reference saved across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.claimDelivery}. */
public final class RepoKeyContinuation extends ContinuationImpl {
    /**
     * key and cachedRepository are null until something outside this class sets them.
     */
    public String key;
    public ChatRepository cachedRepository;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public RepoKeyContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Records the resume value, flags label and re-enters claimDelivery with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.claimDelivery(null, this);
    }
}
