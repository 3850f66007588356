/*
 * Shared process-wide state: two concurrent key sets and one coroutine scope on the default
 * dispatcher. Because the scope uses a supervisor job, one failing child coroutine does not cancel
 * the scope or its siblings.
 */
package app.emoji;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

public abstract class PlayerScopes
{
    public static final java.util.concurrent.ConcurrentHashMap.KeySetView pendingIds = ConcurrentHashMap.newKeySet();
    public static final java.util.concurrent.ConcurrentHashMap.KeySetView activeIds = ConcurrentHashMap.newKeySet();
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));
}
