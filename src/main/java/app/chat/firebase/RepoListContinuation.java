/*
 * Holds a suspended ChatRepository.sendMessage call's state: a key, a list, a name and a
 * repository reference kept across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

/** Continuation state for {@code ChatRepository.sendMessage}. */
public final class RepoListContinuation extends ContinuationImpl {
    /**
     * This class never assigns key, items, name or cachedRepository, so they all start null.
     */
    public String key;
    public List items;
    public String name;
    public ChatRepository cachedRepository;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public RepoListContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Saves the resume value, sets label's sign bit and re-enters sendMessage with this object as
     * the last argument.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.sendMessage(null, null, null, this);
    }
}
