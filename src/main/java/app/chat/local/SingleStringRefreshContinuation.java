/*
 * Carries one string key, a repository reference and the resumed result for
 * ChatRepository.removeConversationMessages between suspensions; when resumed it calls
 * removeConversationMessages again with null and this same object as continuation.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingleStringRefreshContinuation extends ContinuationImpl {
    public ChatRepository cache;
    public String key;
    public final ChatRepository repository;
    public Object result;
    public int stateFlags;

    public SingleStringRefreshContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.removeConversationMessages(null, this);
    }
}
