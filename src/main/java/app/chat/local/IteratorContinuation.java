/*
 * Saves the state of SyncCollector.processItems while it suspends inside a loop: the loop's
 * iterator, a ChatRepository and the resumed result. Resuming calls processItems again with null
 * and this object as its continuation.
 */
package app.chat.local;

import Y6.d_2;
import a7.c_2;

import java.util.Iterator;

public final class IteratorContinuation extends c_2 {
    public ChatRepository cache;
    public Iterator iterator;
    public final SyncCollector repository;
    public Object result;
    public int stateFlags;

    public IteratorContinuation(SyncCollector syncCollector, d_2 continuation) {
        super(continuation);
        this.repository = syncCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.processItems(null, this);
    }
}
