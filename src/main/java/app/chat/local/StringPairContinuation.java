/*
 * Keeps two string keys, a repository reference and the resumed result for
 * ChatRepository.deleteMessage while it is suspended; each resumption calls deleteMessage again
 * with two nulls and this object as its continuation.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringPairContinuation extends ContinuationImpl {
    public ChatRepository cache;
    public String firstKey;
    public String secondKey;
    public final ChatRepository repository;
    public Object result;
    public int stateFlags;

    public StringPairContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.deleteMessage(null, null, this);
    }
}
