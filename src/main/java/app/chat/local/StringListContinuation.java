/*
 * Holds the state of MessageCollector.updateLastMessage across a suspension: a string key, a list,
 * a MessageCollector reference and the resumed result. Resuming calls updateLastMessage again with
 * null and this object as its continuation.
 */
package app.chat.local;

import Y6.d_2;
import a7.c_2;
import app.chat.flow.MessageCollector;

import java.util.List;

public final class StringListContinuation extends c_2 {
    public MessageCollector cache;
    public String key;
    public List items;
    public final MessageCollector repository;
    public Object result;
    public int stateFlags;

    public StringListContinuation(MessageCollector messageCollector, d_2 continuation) {
        super(continuation);
        this.repository = messageCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.updateLastMessage(null, this);
    }
}
