package app.emoji;

import java.util.concurrent.ConcurrentHashMap;

import scope.ApiClient;

import async.CoroutineLauncher;
import async.Dispatchers;

public abstract class PlayerScopes
{
    /**
     * Concurrent sets, so ids can be added and removed from any thread without extra locking.
     */
    public static final java.util.concurrent.ConcurrentHashMap.KeySetView pendingIds = ConcurrentHashMap.newKeySet();
    public static final java.util.concurrent.ConcurrentHashMap.KeySetView activeIds = ConcurrentHashMap.newKeySet();
    /**
     * Supervisor job, so one failed child coroutine does not cancel the others. Work runs on the
     * Default dispatcher.
     */
    public static final ApiClient scope = CoroutineLauncher.createScope(Dispatchers.Default.plus(CoroutineLauncher.SupervisorJob()));
}
