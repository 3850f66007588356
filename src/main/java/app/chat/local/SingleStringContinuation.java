/*
 * Saves the state of ChatRepository.removeConversation across a suspension, namely one string key,
 * a repository reference and the resumed result; every resumption re-enters removeConversation
 * with null and this object.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingleStringContinuation extends ContinuationImpl {
    public ChatRepository cache;
    public String key;
    public final ChatRepository repository;
    public Object result;
    public int stateFlags;

    public SingleStringContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.removeConversation(null, this);
    }
}
