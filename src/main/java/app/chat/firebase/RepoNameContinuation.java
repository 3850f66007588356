/*
 * Holds a suspended ChatRepository.sendPollMessage call's state: a key, a name and a repository
 * reference carried across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code ChatRepository.sendPollMessage}. */
public final class RepoNameContinuation extends ContinuationImpl {
    /**
     * key, name and cachedRepository start null, and this class never assigns them.
     */
    public String key;
    public String name;
    public ChatRepository cachedRepository;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public RepoNameContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Sets label's sign bit while keeping its resume point, and re-enters sendPollMessage with
     * this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.sendPollMessage(null, null, null, this);
    }
}
