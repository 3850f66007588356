/*
 * Keeps the locals of ChatRepository.refreshConversationSummary while it is suspended: a set of
 * keys, two strings, a repository reference and the resumed result. On resumption
 * refreshConversationSummary is called again with null and this object, and stateFlags carries the
 * resumption marker.
 */
package app.chat.local;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Set;

public final class SetContinuation extends ContinuationImpl {
    public ChatRepository cache;
    public String firstKey;
    public Set keys;
    public final ChatRepository repository;
    public Object result;
    public String secondKey;
    public int stateFlags;

    public SetContinuation(ChatRepository chatRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.refreshConversationSummary(null, this);
    }
}
