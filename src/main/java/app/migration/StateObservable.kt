/*
 * Keeps a shared state in an AtomicReference and tells registered observers about it, each through
 * its own BackgroundJob run on the observer's executor. A second constructor reuses the same
 * fields to compare items of an old and a new ItemVector at a shared index offset. addObserver and
 * removeObserver change the observer map and the job set together under one lock.
 */
package app.migration

import app.async.PendingResult
import app.chat.local.DiffSource
import app.collections.ItemVector
import app.compare.Comparers
import app.futures.FutureFactory
import app.futures.ReadyFuture
import app.items.ItemGroup
import app.items.ListItem
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class StateObservable : StateSource {
    var lock: Any?
    var state: Int
    var active: Boolean
    var observerTasks: Any?
    val observers: Any?
    var stateRef: Any?

    constructor(initialState: WrappedState?) {
        lock = Any()
        state = 0
        active = false
        observerTasks = HashMap<Observer, BackgroundJob>()
        observers = CopyOnWriteArraySet<BackgroundJob>()
        stateRef = AtomicReference<Any?>(initialState)
    }

    // Used for comparing items: stateRef and observerTasks hold the old and new items, state is the index offset.
    constructor(source: DiffSource?, group: ItemGroup?, offset: Int, oldItems: ItemVector?, newItems: ItemVector?, flag: Boolean) {
        this.observers = source
        this.lock = group
        this.state = offset
        this.stateRef = oldItems
        this.observerTasks = newItems
        this.active = flag
    }

    fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItems = stateRef as ItemVector
        val offset = state

        // Both lists are indexed at position plus offset: with offset 2, old position 3 reads
        // items[5]. If both items are null the equality check returns true before the casts.
        val oldItem = oldItems.items[oldItemPosition + offset] as ListItem?

        val newItem = (observerTasks as ItemVector).items[offset + newItemPosition] as ListItem?

        val comparer = Comparers.DEFAULT

        // Items of the same class count as the same item.
        return oldItem == newItem || oldItem!!.javaClass == newItem!!.javaClass
    }

    fun getStateFuture(): PendingResult {
        val current = (stateRef as AtomicReference<*>).get()
        // An ErrorState yields a ReadyFuture built from null and 1 rather than a future wrapping
        // the stored value.
        if (current is ErrorState) {
            return ReadyFuture(null, 1)
        }
        return FutureFactory.of(current)
    }

    @Suppress("UNCHECKED_CAST")
    override fun addObserver(executor: Executor, observer: Observer) {
        lateinit var backgroundJob: BackgroundJob

        // Registering the same observer again first disables its old job and drops it from both
        // collections, so each observer has at most one live job.
        synchronized(lock!!) {
            ((observerTasks as HashMap<Observer, BackgroundJob>).remove(observer))?.let { previous ->
                previous.enabled.set(false)
                (observers as CopyOnWriteArraySet<BackgroundJob>).remove(previous)
            }

            backgroundJob = BackgroundJob(stateRef as AtomicReference<Any?>, executor, observer)
            (observerTasks as HashMap<Observer, BackgroundJob>)[observer] = backgroundJob
            (observers as CopyOnWriteArraySet<BackgroundJob>).add(backgroundJob)
        }

        // The dispatch runs after the synchronized block, so the lock is not held while the new
        // job starts.
        backgroundJob.dispatch(0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeObserver(observer: Observer) {
        // Removing an observer that was never added leaves both collections unchanged.
        synchronized(lock!!) {
            (observerTasks as HashMap<Observer, BackgroundJob>).remove(observer)?.let { backgroundJob ->
                backgroundJob.enabled.set(false)
                (observers as CopyOnWriteArraySet<BackgroundJob>).remove(backgroundJob)
            }
        }
    }
}
