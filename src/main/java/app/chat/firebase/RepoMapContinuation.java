/*
 * Keeps a suspended ChatRepository.sendLocationMessage call's state, including a key and a field
 * map saved across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.LinkedHashMap;

/** Continuation state for {@code ChatRepository.sendLocationMessage}. */
public final class RepoMapContinuation extends ContinuationImpl {
    public String key;
    /**
     * A LinkedHashMap, so iteration follows insertion order; like key, it is null until set
     * outside this class.
     */
    public LinkedHashMap fields;
    public ChatRepository cachedRepository;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public RepoMapContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Stores the resume value, flags label and calls sendLocationMessage again with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.sendLocationMessage(null, null, this);
    }
}
