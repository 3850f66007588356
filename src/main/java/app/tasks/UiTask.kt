/*
 * Routes many small callbacks through one Runnable class. Each constructor records a kind code and
 * up to three argument slots. run() switches on the code, casts the slots back to the types that
 * branch expects and calls into the matching subsystem: surface transactions, capture callbacks,
 * player analytics, fragment transitions, HTTP callbacks, Firestore helpers, font loading, call
 * notifications, event transport or job tracking. The typed constructors fix kinds 7, 10 and 25.
 * All other kinds come through the generic constructor, whose caller must pass slot values that
 * match the chosen branch's casts, or run() throws ClassCastException.
 */
package app.tasks

import android.app.NotificationManager
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.util.ArrayMap
import android.util.Pair
import android.util.Size
import android.view.AttachedSurfaceControl
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.calls.CallTracker
import app.assistant.ToneLoop
import app.camera2.CameraControlHost
import app.camera2.CaptureInfo
import app.camera2.CapturePipeline
import app.camera2.compat.SessionCallbackExecutor
import app.chat.local.DraftDaoHolder
import app.chat.local.EmojiConfigs
import app.chat.local.EntryDispatcher
import app.chat.local.LoadCallback
import app.chat.local.PendingCall
import app.chat.ui2.ScreenState
import app.collections.ImmutableItems
import app.collections.PeriodSource
import app.emoji.FontLoaderFactory
import app.events.ListenerEntry
import app.fontload.FontRequestLoader
import app.fontload.LoaderCallback
import app.fontload.MetadataLoader
import app.jobs.JobTracker
import app.logging.ComposeHelpers
import app.media.LoadEvent
import app.media.MediaEventListener
import app.media.PeriodId
import app.migration.CallbackHolder
import app.migration.CameraInfoSource
import app.migration.CaptureCallback
import app.migration.PipelineTask
import app.outputs.OutputController
import app.outputs.OutputTarget
import app.player.PlayerCore
import app.player.PlayerEventHub
import app.results.ResultCheck
import app.scene.SceneHelper
import app.scene.SurfaceApplier
import app.streams.StreamController
import app.surface.SurfaceSession
import app.surface.Transactions
import app.tracking.PeriodQueueTracker
import app.transactions.PeriodInfo
import app.transactions.TransactionFactory
import app.transport.EventScheduler
import app.transport.client.DefaultBackend
import app.transport.model.TransportContext
import app.transport.model.TransportEvent
import app.transport.store.SqlEventStore
import app.wallet.CallResultListener
import app.wallet.HttpCall
import app.wallet.HttpResult
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.bundle.BundleReader
import com.google.firebase.firestore.core.AsyncEventListener
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.AsyncQueue
import java.io.IOException
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Logger

/** A Runnable whose work is chosen by [kind]; the three slots hold that task's arguments. */
@Suppress("UNCHECKED_CAST")
class UiTask : Runnable {
    /**
     * Codes 0 through 28 each select their own branch in run(). Any other value falls through to
     * the job-tracker branch at the end.
     */
    @JvmField val kind: Int
    /**
     * The slot types differ per kind and are checked only by the casts when run() executes, not at
     * construction.
     */
    @JvmField val target: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?

    constructor(
        output: OutputController,
        holder: DatabaseHolder,
        completer: CallbackToFutureAdapter.Completer<Void?>
    ) {
        // With kind 7, run() hands holder to the OutputController's processor and resolves
        // completer with the outcome.
        kind = 7
        val emptyMap = Collections.EMPTY_MAP
        target = output
        first = holder
        second = completer
    }

    constructor(
        stream: StreamController,
        holder: DatabaseHolder,
        completer: CallbackToFutureAdapter.Completer<Void?>
    ) {
        // With kind 10, run() does the same as kind 7, but through the StreamController's
        // processor.
        kind = 10
        val emptyMap = Collections.EMPTY_MAP
        target = stream
        first = holder
        second = completer
    }

    /**
     * Generic form: the caller chooses kind and the three slots. A slot of the wrong type shows up
     * only later, as a ClassCastException inside run().
     */
    constructor(target: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
    }

    constructor(
        scheduler: EventScheduler,
        context: TransportContext,
        collection: com.google.firebase.database.collection.a_2,
        event: TransportEvent
    ) {
        // Kind 25 schedules event for the context's backend through scheduler.
        kind = 25
        target = scheduler
        first = context
        second = event
    }

    override fun run() {
        when (kind) {
            // Kind 0 subscribes the screen state on the given executor.
            0 -> (target as HandlerTask).subscribe(first as Executor, second as ScreenState)
            1 -> {
                val session = target as SurfaceSession
                val rootSurfaceControl: AttachedSurfaceControl? = (first as SurfaceView).rootSurfaceControl
                // rootSurfaceControl is null while the SurfaceView is not attached to a window. In
                // that case nothing happens, and the second Runnable does not run either.
                if (rootSurfaceControl != null) {
                    val group = Transactions.create()
                    // The new transaction group is stored on the session before second runs, so it
                    // is already in place during that Runnable.
                    session.transaction = group
                    SceneHelper.check(group.add(rootSurfaceControl, ToneLoop(2)))
                    (second as Runnable).run()
                    // The transaction is applied to the root surface control only after second has
                    // run.
                    SurfaceApplier.apply(rootSurfaceControl, TransactionFactory.create())
                }
            }
            2 -> {
                // Kind 2: a non-null outcome goes to onResult. When it is null, second must carry
                // a list for onResults instead.
                val outcome = target as CaptureOutcome?
                val holder = first as CallbackHolder
                if (outcome != null) {
                    holder.callback.onResult(outcome)
                } else {
                    holder.callback.onResults(second as List<Any?>)
                }
            }
            3 -> {
                val infos = target as ArrayList<*>
                val observer = first as androidx.lifecycle.G_2
                // cameraId may be null. Kotlin's == then matches only an info whose id is also
                // null.
                val cameraId = second as String?
                try {
                    // Only the first info with a matching id is used. An IllegalArgumentException
                    // from the lookup or registration is swallowed and leaves the observer
                    // unattached.
                    val info = infos.firstOrNull { (it as CameraInfoSource).cameraId() == cameraId } as CameraInfoSource?
                    if (info != null) {
                        val liveData = info.stateData()
                        // If no info matches or it has no state data, the observer is not
                        // registered.
                        liveData?.i(observer)
                    }
                } catch (e: IllegalArgumentException) {
                    // Ignored.
                }
            }
            4 -> {
                val hub = target as PlayerEventHub
                val periods = (first as PeriodSource).periods()
                val analytics = hub.analytics
                val player = analytics.player
                val tracker = analytics.queueTracker
                // The tracker's queue is replaced with a copy of the periods list, so later
                // changes to that list do not reach it.
                tracker.queue = ImmutableItems.copyOf(periods)
                // With an empty list, the playing and reading periods keep their previous values.
                // Otherwise the first period becomes the playing period and second becomes the
                // reading period.
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = periods[0] as PeriodId
                    tracker.readingPeriod = second as PeriodId
                }
                // currentPeriod is recomputed from the player only when it is unset, so an
                // existing value survives a queue change.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as ImmutableItems?,
                        tracker.playingPeriod as PeriodId?,
                        tracker.periodInfo as PeriodInfo?
                    )
                }
                // The update runs last so that it sees the new queue and periods.
                tracker.update(player.currentTimeline())
            }
            5 -> {
                // Kind 5 forwards the pair (an Int and a PeriodId) and the load event to the
                // analytics of the player reached through the holder.
                val analytics = ((target as DraftDaoHolder).player as PlayerCore).analytics
                val pair = first as Pair<*, *>
                analytics.onPeriodEvent(pair.first as Int?, pair.second as PeriodId?, second as LoadEvent?)
            }
            6 -> {
                // Exactly one of the two Runnables runs, chosen by the controller's ready flag at
                // the moment run() executes. Kind 11 does the same for a StreamController.
                if ((target as OutputController).ready) {
                    (first as Runnable).run()
                } else {
                    (second as Runnable).run()
                }
            }
            7 -> {
                val holder = first as DatabaseHolder
                val emptyMap = Collections.EMPTY_MAP
                val completer = second as CallbackToFutureAdapter.Completer<Void?>
                val controller = target as OutputController
                // Only a RuntimeException fails the future. An Error thrown by onInput escapes
                // run() and leaves the completer unresolved. Kind 10 handles errors the same way.
                try {
                    controller.processor.onInput(holder)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            8 -> (target as EntryDispatcher).dispatch(first as OutputTarget?, second as Map.Entry<*, *>?)
            9 -> {
                val entry = target as ListenerEntry
                // The listener gets the window index and period id read from the entry, together
                // with the event from second.
                val windowIndex = entry.windowIndex
                val listener = first
                val event = second as LoadEvent?
                (listener as MediaEventListener).onLoadEvent(windowIndex, entry.periodId, event)
            }
            10 -> {
                val holder = first as DatabaseHolder
                val emptyMap = Collections.EMPTY_MAP
                val completer = second as CallbackToFutureAdapter.Completer<Void?>
                val controller = target as StreamController
                try {
                    controller.processor.onInput(holder)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            11 -> {
                if ((target as StreamController).ready) {
                    (first as Runnable).run()
                } else {
                    (second as Runnable).run()
                }
            }
            12 -> {
                val callback = (target as SurfaceViewBridge).surfaceCallback
                // cancelPending runs first, whichever path is taken below.
                callback.cancelPending()
                val pendingRelease = callback.pendingRelease
                val request = first as SurfaceRequest
                // When a release was pending, the new request is released at once and its release
                // completer resolved. The flag is cleared so the next request is served normally.
                if (pendingRelease) {
                    callback.pendingRelease = false
                    request.release()
                    request.releaseCompleter.set(null)
                } else {
                    // Otherwise the request, the done callback and the resolution are recorded,
                    // and surfaceProvided is reset before the attempt to provide a surface.
                    callback.request = request
                    callback.onSurfaceDone = second as PipelineTask?
                    val size: Size = request.resolution
                    callback.targetSize = size
                    callback.surfaceProvided = false
                    // If no surface can be provided yet, the holder is fixed to the request
                    // resolution (for example 1920x1080). The request stays recorded on the
                    // callback.
                    if (!callback.tryProvideSurface()) {
                        ComposeHelpers.log(3, "SurfaceViewImpl")
                        callback.parent.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            13 -> {
                val container = target as ViewGroup
                val effect = second as androidx.fragment.app.e_2
                // The view's transition on the container ends before second is handed on.
                container.endViewTransition(first as View)
                effect.c.a.c(effect)
            }
            14 -> {
                val controller = second as androidx.fragment.app.m_2
                val inFragment = (target as androidx.fragment.app.C0_2).c
                val outFragment = (first as androidx.fragment.app.C0_2).c
                val transitionImpl = androidx.fragment.app.r0_2.a
                // Reads the enter-transition callback of the fragment from first when controller.o
                // is true, otherwise of the fragment from target.
                if (controller.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            15 -> {
                val call = (target as PendingCall).call as HttpCall
                // A canceled call is reported as a failure with IOException("Canceled"), even when
                // second holds a result.
                val canceled = call.cancelState.isCanceled()
                val listener = first as CallResultListener
                if (canceled) {
                    listener.onFailure(call, IOException("Canceled"))
                } else {
                    listener.onResponse(call, second as HttpResult)
                }
            }
            16 -> {
                // Kind 16 reports second to the listener as the call's failure.
                val call = (target as PendingCall).call as HttpCall
                (first as CallResultListener).onFailure(call, second as Throwable)
            }
            // Kinds 17 to 22 pass their slots unchanged to the static helpers of the Firestore
            // listener, client and queue classes.
            17 -> AsyncEventListener.a(target as AsyncEventListener<Any?>, first, second as FirebaseFirestoreException?)
            18 -> {
                val reader = first as BundleReader
                FirestoreClient.c(target as FirestoreClient, reader, second as LoadBundleTask)
            }
            19 -> {
                val completionSource = second as TaskCompletionSource<Any?>
                FirestoreClient.e(target as FirestoreClient, first as List<Any?>, completionSource)
            }
            20 -> {
                val completionSource = second as TaskCompletionSource<Any?>
                FirestoreClient.i(target as FirestoreClient, first as String?, completionSource)
            }
            21 -> {
                val failures = first as Array<Throwable?>
                val semaphore = second as Semaphore
                AsyncQueue.b(target as Runnable, failures, semaphore)
            }
            22 -> {
                val completionSource = second as TaskCompletionSource<Any?>
                AsyncQueue.c(target as Callable<Any?>, first as Executor, completionSource)
            }
            23 -> {
                val factory = target as FontLoaderFactory
                val callback = first as LoadCallback
                val executor = second as ThreadPoolExecutor
                try {
                    // A null config means this device has no font provider. It is turned into an
                    // exception so that the catch reports it like any other failure.
                    val config = EmojiConfigs.create(factory.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = config.loader as FontRequestLoader
                    // The executor is assigned under the loader's lock, so other code holding that
                    // lock sees it before loading starts.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    (config.loader as MetadataLoader).load(LoaderCallback(callback, executor))
                } catch (e: Throwable) {
                    // On any failure the callback is notified and the executor shut down, because
                    // no load will use it.
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            24 -> {
                val context = target as Context
                val callId = first as String?
                val registrations = second as Array<ListenerRegistration?>
                try {
                    // Clears the call notification and its listener after one minute.
                    Thread.sleep(60000L)
                    // "notification" is the system service name for NotificationManager.
                    val manager = context.getSystemService("notification") as NotificationManager
                    // The id is the hash of "call_" plus callId, so this cancels only a
                    // notification posted with that same id. A null callId throws, and the catch
                    // swallows the exception.
                    manager.cancel("call_".plus(callId!!).hashCode())
                    CallTracker.registry.remove(callId)
                    // Only the first registration in the array is removed; a null entry is
                    // skipped.
                    val registration = registrations[0]
                    registration?.remove()
                } catch (e: Exception) {
                    // Ignored.
                }
            }
            25 -> {
                val context = first as TransportContext
                val backendName = context.backendName
                val event = second as TransportEvent
                val scheduler = target as EventScheduler
                val logger: Logger = EventScheduler.LOGGER
                try {
                    // The backend is looked up by the name the transport context carries.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        // The backend decorates the event, which is then written inside the
                        // store's critical section through a PipelineTask.
                        val decorated = (backend as DefaultBackend).decorate(event)
                        val guard = scheduler.guard
                        val task = PipelineTask(scheduler, context, decorated, 6)
                        (guard as SqlEventStore).runCritical(task)
                    }
                } catch (e: Exception) {
                    // An exception from lookup or scheduling is logged and not rethrown.
                    logger.warning("Error scheduling event " + e.message)
                }
            }
            26 -> {
                val callbacks = (target as CameraControlHost).callbacks
                // Kind 26 registers the callback in both the set and the executor map. Adding the
                // same callback again keeps a single set entry and replaces its executor.
                val callbackSet = callbacks.callbackSet as HashSet<CaptureCallback>
                val callback = second as CaptureCallback
                callbackSet.add(callback)
                (callbacks.executors as ArrayMap<CaptureCallback, Executor>).put(callback, first as Executor)
            }
            27 -> {
                val pipeline = target as CapturePipeline
                ComposeHelpers.log(3, "Camera2CapturePipeline")
                val currentTimeMillis = System.currentTimeMillis()
                // The deadline is three seconds from now; for example, now = 10000 ms gives 13000
                // ms.
                val deadline = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis
                val check = (first as AtomicReference<ResultCheck?>).get()
                // waitFor gets whatever check the reference holds at this moment. The completer is
                // set only after waitFor returns.
                pipeline.resultWaiter.waitFor(deadline, check)
                (second as CallbackToFutureAdapter.Completer<Void?>).set(null)
            }
            // Kind 28 forwards the session and surface to the wrapped callback's
            // onSurfacePrepared.
            28 -> (target as SessionCallbackExecutor).callback.onSurfacePrepared(first as CameraCaptureSession, second as Surface)
            else -> {
                val tracker = target as JobTracker
                Objects.toString(first as CaptureInfo?)
                // Any kind not listed above removes second from the tracker's pending jobs.
                tracker.pendingJobs.remove(second as androidx.concurrent.futures.n_2?)
            }
        }
    }
}
