/*
 * Keeps the locals of ChatRepository.clearConversation across a suspension: a repository
 * reference, two strings and the resumed result. On resumption it re-enters clearConversation with
 * null as the first argument and this object as its continuation.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPageContinuation extends ContinuationImpl {
    public ChatRepository cache;
    public String pageKey;
    public String pageToken;
    public final ChatRepository repository;
    public Object result;
    public int stateFlags;

    public FetchPageContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.clearConversation(null, this);
    }
}
