/*
 * Holds the state of ChatRepository.deleteConversationLocally across a suspension: a string key, a
 * long timestamp, a repository reference and the resumed result. Each resumption calls
 * deleteConversationLocally again with two nulls and this object as its continuation.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LongKeyContinuation extends ContinuationImpl {
    public ChatRepository cache;
    public String key;
    public final ChatRepository repository;
    public Object result;
    public int stateFlags;
    public long timestamp;

    public LongKeyContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.deleteConversationLocally(null, null, this);
    }
}
