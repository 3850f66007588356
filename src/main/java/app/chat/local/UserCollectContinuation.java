/*
 * Saves the state of SyncCollector.processItems while it suspends during a pass over users: the
 * source and collected collections, the iterator, the current User, a ChatRepository, a second
 * SyncCollector reference and the resumed result. Resumption calls processItems again with null
 * and this object.
 */
package app.chat.local;

import Y6.d_2;
import a7.c_2;
import com.drarito.chat.data.model.User;

import java.util.Collection;
import java.util.Iterator;

public final class UserCollectContinuation extends c_2 {
    public ChatRepository cache;
    public Collection collected;
    public User currentUser;
    public Iterator iterator;
    public final SyncCollector repository;
    public Object result;
    public int stateFlags;
    public Collection users;
    public SyncCollector owner;

    public UserCollectContinuation(SyncCollector syncCollector, d_2 continuation) {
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
