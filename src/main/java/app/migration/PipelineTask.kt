/*
 * Holds several unrelated callback bodies in one class with three untyped slots and an integer
 * kind. Each override casts the slots to the types its branch needs, and the methods with more
 * than one branch pick one by kind. The bodies open a camera capture session, run two Firestore
 * transactions (claiming a delivery and toggling an emoji reaction), apply a preview
 * transformation to a view, and do event-store work in SQLite: inserting an event with chunked
 * payloads, reading events back, and building a metrics snapshot. Others analyse frames by
 * brightness or with a detector, and detach a surface observer. storeEvent builds a second
 * instance with kind 8 and runs it through the store's transaction, which is how the insert branch
 * of applySqlite is reached. The slots must be filled in the order each branch casts them, or the
 * cast throws a ClassCastException.
 */
package app.migration

import app.invite.ResourceCloseListener
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.media.Image
import android.os.Build
import android.util.ArrayMap
import android.util.Base64
import android.util.Log
import android.view.Surface
import androidx.concurrent.futures.k
import androidx.concurrent.futures.l_2
import androidx.concurrent.futures.n_2
import app.chat.firebase.ChatApiClient
import callbacks.ResourceClose
import callbacks.ResourceTask
import camera.ImageAnalyzer
import camera.ImageProxy
import camera.MetricsBuilder
import camera.PreviewTransformation
import camera.SurfaceRequestHolder
import camera.TransformationListener
import cameraconfig.CaptureRequestHolder
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.core.f_2
import compat.CameraRequest
import compat.InputConfigurationHolder
import app.chat.ui.StateSetterCallback
import detector.Detector
import encoding.EncodingName
import eventstore.EventHolder
import eventstore.SqlStore
import eventstore.StoreConfig
import eventstore.StoreFunction
import executors.CameraExecutor
import futures.AsyncFunction
import futures.ImmediateFuture
import futures.ResultHolder
import image.InputImage
import listenable.ResultFuture
import logging.ComposeHelpers
import logutil.Logging
import metrics.Budget
import metrics.DroppedEvent
import metrics.EventGroup
import metrics.GlobalState
import metrics.PageInfo
import metrics.ResultCode
import metrics.Snapshot
import preview.Camera2Holder
import preview.CaptureResultListener
import preview.PreviewSurface
import preview.SurfaceStateValue
import previewui.PreviewHolder
import priority.PriorityMapping
import requests.CaptureRequests
import session.CallbackWrapper
import session.CaptureSessionState
import session.Receiver
import session.SessionStates
import session.TransportRecord
import state.MutableState
import synchronization.CriticalSection
import threads.ExecutorProvider
import transport.ContextRecord
import transport.EventPayload
import transport.EventRecord
import upload.SqlHolder
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

// One class serves several callbacks; kind selects which body a method runs.
class PipelineTask : l_2, TransformationListener, Transaction.Function<Any?>, ImageAnalyzer, CriticalSection, StoreFunction,
    AsyncFunction {

    /**
     * Picks the branch in apply(Transaction), r, applySqlite and analyzeImage: 4 claims a
     * delivery, 0 links the futures in r, 5 measures brightness, 8 inserts an event and 9 reads
     * events; any other value takes that method's last branch.
     */
    val kind: Int
    /**
     * The three slots carry each branch's inputs; their types change with kind and are checked
     * only by the casts inside the methods.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds the brightness-analyser form with kind 5: the previous-mean ref goes to first, the
     * toggled state to second and the list that collects each mean to third, so the argument order
     * differs from the slot order.
     */
    constructor(third: List<*>, first: Ref.DoubleRef, second: MutableState<*>) : this(first, second, third, 5)

    /**
     * Turns the surfaces resolved for the configured outputs into a future for an opened session;
     * first, second and third must be the session state, the session config and the camera device,
     * and kind is not checked. All the work runs under the state's lock, so the state check and
     * the change of state happen without another lock holder in between. Only state code 3 opens a
     * session: codes 0, 7 and 2 give an already failed IllegalStateException future, and any other
     * code gives a CancellationException future.
     */
    override fun apply(obj: Any?): ResultFuture {
        val instance = first as CaptureSessionState
        val sessionConfig2 = second as SessionConfig
        val cameraDevice = third as CameraDevice

        @Suppress("UNCHECKED_CAST")
        val list = obj as List<Surface>
        val failedFuture = synchronized(instance.lock) {
            val stateCode = SessionStates.state(instance.state)
            if (stateCode == 0 || stateCode == 7 || stateCode == 2) {
                // synchronized is inline, so this return leaves apply directly from inside the
                // locked block.
                return ImmediateFuture(
                    IllegalStateException("openCaptureSession() should not be possible in state: ${SessionStates.name(instance.state)}"),
                    1,
                )
            }
            if (stateCode == 3) {
                // Rebuilds the surface map by position: list[i] belongs to configured[i], so
                // configured needs at least as many entries as list; two surfaces map to
                // configured[0] and configured[1].
                instance.surfaces.clear()
                for (i in list.indices) {
                    instance.surfaces[instance.configured[i]] = list[i]
                }
                // The state changes while the lock is still held and before the open request is
                // sent.
                instance.setState(7)
                ComposeHelpers.logInfo(3, "CaptureSession")

                // The state's own callback and a wrapper over the config's session-state callbacks
                // are combined; the result becomes the opener's state callback below, so both
                // receive the session events.
                val createWithSessionCallbacks = CallbackWrapper(
                    listOf(
                        instance.callback,
                        CallbackWrapper(sessionConfig2.sessionStateCallbacks, 1),
                    ),
                    2,
                )
                CaptureRequestHolder.defaultInstance
                val captureConfig = sessionConfig2.repeatingCaptureConfig
                // This builder is read only for the physical camera id option, which is passed to
                // each output configuration created below.
                val builder = CaptureRequestHolder(captureConfig.options, 1)
                // Copy of the repeating capture config, rebuilt for the session parameters
                val surfaceSet = HashSet<Any?>()
                MutableOptionsBundle.create()
                val callbacks = ArrayList<Any?>()
                MutableTagBundle.create()
                surfaceSet.addAll(captureConfig.surfaces)
                val mutableOptions = MutableOptionsBundle.from(captureConfig.options)
                val templateType = captureConfig.templateType
                callbacks.addAll(captureConfig.callbacks)
                val useRepeatingSurface = captureConfig.useRepeatingSurface
                // Tags are copied key by key into a new map, so the bundle built here does not
                // share the config's tag map.
                val tagMap = ArrayMap<Any?, Any?>()
                val tags = captureConfig.tagBundle
                for (key in tags.tagMap.keys) {
                    tagMap[key] = tags.tagMap[key]
                }
                val tagBundle: TagBundle = MutableTagBundle(tagMap)
                val postviewEnabled = captureConfig.postviewEnabled
                var createImplicitTemplate: Map<*, *> = HashMap<Any?, Any?>()
                // On API 35 and later, with session configuration enabled, output configurations
                // are prepared in one batch from the grouped outputs; otherwise the map stays
                // empty and each one is created in the loop below.
                if (instance.sessionConfigEnabled && Build.VERSION.SDK_INT >= 35) {
                    createImplicitTemplate = CaptureSessionState.outputConfigurationsFor(
                        CaptureSessionState.groupOutputs(sessionConfig2.outputConfigs),
                        instance.surfaces,
                    )
                }
                val arrayList = ArrayList<Any?>()
                val physicalCameraIdOption = CaptureRequestHolder.physicalCameraIdOption
                val physicalCameraId = (builder.target as Config).retrieveOption(physicalCameraIdOption, null) as String?
                for (config in sessionConfig2.outputConfigs) {
                    // A config that is missing from the batch map, or any config below API 35,
                    // falls back to createOutputConfiguration, which also sets the stream use case
                    // when one is recorded for its surface.
                    val surface = (if (instance.sessionConfigEnabled && Build.VERSION.SDK_INT >= 35) {
                        createImplicitTemplate[config]
                    } else {
                        null
                    }) ?: run {
                        instance.createOutputConfiguration(config, instance.surfaces, physicalCameraId).also {
                            if (instance.streamUseCaseMap.containsKey(config.surface)) {
                                val longValue = instance.streamUseCaseMap[config.surface] as Long
                                it.impl.setStreamUseCase(longValue)
                            }
                        }
                    }
                    arrayList.add(surface)
                }
                // The collected configurations are unwrapped before they go into the
                // CameraRequest.
                val arrayList2 = CaptureSessionState.unwrapOutputConfigs(arrayList)
                val sessionOpener = instance.sessionOpener
                val sessionType = sessionConfig2.sessionType
                sessionOpener.stateCallback = createWithSessionCallbacks
                // Session callbacks reach the opener through this Receiver and run on the opener's
                // executor.
                val receiver = Receiver(sessionOpener, 1)
                val executor = sessionOpener.executor
                val cameraRequest = CameraRequest(sessionType, arrayList2, executor, receiver)
                // An input configuration is attached only for template type 5, and only when the
                // config supplies one.
                if (sessionConfig2.repeatingCaptureConfig.templateType == 5) {
                    val inputConfiguration = sessionConfig2.inputConfiguration
                    if (inputConfiguration != null) {
                        InputConfigurationHolder.wrap(inputConfiguration).let {
                            cameraRequest.impl.setInputConfiguration(it)
                        }
                    }
                }
                // Session parameters come from a capture request built from a fresh copy of the
                // repeating config. A null request leaves them unset, and a CameraAccessException
                // becomes a failed future instead of being thrown.
                try {
                    CaptureConfig.defaultInstance
                    val surfaceList = ArrayList(surfaceSet)
                    val optionsBundle = OptionsBundle.from(mutableOptions)
                    val callbackList = ArrayList(callbacks)
                    TagBundle.EMPTY
                    val tagMap2 = ArrayMap<Any?, Any?>()
                    for (key in tagBundle.tagMap.keys) {
                        tagMap2[key] = tagBundle.tagMap[key]
                    }
                    val tagBundleCopy = TagBundle(tagMap2)
                    val createCaptureRequest = CaptureRequests.createCaptureRequest(
                        CaptureConfig(
                            surfaceList,
                            optionsBundle,
                            templateType,
                            postviewEnabled,
                            callbackList,
                            useRepeatingSurface,
                            tagBundleCopy,
                            null,
                        ),
                        cameraDevice,
                        instance.templateParams,
                    )
                    if (createCaptureRequest != null) {
                        cameraRequest.impl.setSessionParameters(createCaptureRequest)
                    }
                } catch (e: CameraAccessException) {
                    return ImmediateFuture(e, 1)
                }
                // The opener gets the device, the prepared request and the configured list, and
                // its future is the result of the whole call.
                return instance.sessionOpener.openCaptureSession(cameraDevice, cameraRequest, instance.configured)
            }
            // Reached for any state code other than 0, 2, 3 and 7.
            ImmediateFuture(
                CancellationException("openCaptureSession() not execute in state: ${SessionStates.name(instance.state)}"),
                1,
            )
        }
        return failedFuture
    }

    /**
     * Runs as a Firestore transaction function. The read and the update share one transaction, so
     * if another client changes the document first, Firestore reruns the function and the re-read
     * sees the new data.
     */
    override fun apply(transaction: Transaction): Any? {
        when (kind) {
            // Claims a delivery in the products collection for the current user.
            4 -> {
                val t = transaction
                val chatApiClient = first as ChatApiClient
                val deliveryId = second as String
                val riderName = third as String
                val ref = chatApiClient.firestore.collection("products").document(deliveryId)
                val snap = t.get(ref)
                // Missing fields count as empty strings, so a document with no riderUid is treated
                // as unclaimed.
                val currentRider = snap.getString("riderUid") ?: ""
                val currentStatus = snap.getString("deliveryStatus") ?: ""
                // Both conditions must hold; a blank rider with status rider_assigned still ends
                // in the exception below.
                if (currentRider.isBlank() && currentStatus == "awaiting_rider") {
                    return t.update(ref, mapOf(
                        "riderUid" to chatApiClient.currentUserId(),
                        "riderName" to riderName,
                        "deliveryStatus" to "rider_assigned",
                        "riderAssignedAtMillis" to System.currentTimeMillis()
                    ))
                }
                // Throwing from the function aborts the transaction, and the transaction's task
                // fails with this exception.
                throw IllegalStateException("Already claimed by another rider")
            }

            else -> {
                val t = transaction
                val ref = first as DocumentReference
                val userId = second as String
                val emoji = third as String

                val snap = t.get(ref)

                // Reactions map user id to emoji, with keys and values turned into strings; a
                // missing or non-map field becomes an empty map.
                val rawReactions = (snap.get("reactions") as? Map<*, *>)
                    ?.entries?.associate { it.key.toString() to it.value.toString() } ?: emptyMap()

                // Counts per emoji are read as numbers and converted to Int.
                val rawCounts = (snap.get("reactionCounts") as? Map<*, *>)
                    ?.entries?.associate { it.key.toString() to (it.value as Number).toInt() } ?: emptyMap()

                val currentReaction = rawReactions[userId]
                val updates = mutableMapOf<String, Any>()

                // Remove the same reaction again, switch to another one, or add a new one
                when {
                    // Tapping the same emoji again removes the user's reaction and lowers its
                    // count by one, floored at zero; a missing count is read as 1, so it becomes
                    // 0.
                    currentReaction == emoji -> {
                        // Dotted field paths update one nested key without rewriting the whole
                        // map.
                        updates["reactions.$userId"] = FieldValue.delete()
                        updates["reactionCounts.$emoji"] = maxOf(0, (rawCounts[emoji] ?: 1) - 1)
                    }
                    // Switching emoji moves the user's vote: the old count goes down (3 becomes 2)
                    // and the new one goes up (missing becomes 1).
                    currentReaction != null && currentReaction != emoji -> {
                        updates["reactions.$userId"] = emoji
                        updates["reactionCounts.$currentReaction"] = maxOf(0, (rawCounts[currentReaction] ?: 1) - 1)
                        updates["reactionCounts.$emoji"] = (rawCounts[emoji] ?: 0) + 1
                    }
                    else -> {
                        // A first reaction from this user adds the emoji and raises its count; a
                        // missing count starts at 0, so it becomes 1.
                        updates["reactions.$userId"] = emoji
                        updates["reactionCounts.$emoji"] = (rawCounts[emoji] ?: 0) + 1
                    }
                }

                // Only the changed nested keys are written, inside the same transaction as the
                // read.
                return t.update(ref, updates)
            }
        }
    }

    /**
     * Copies the transformation, the surface request's resolution and the lens flag into the
     * view's transform state, then redraws. isFrontCamera is true when lensFacing() returns 0.
     */
    override fun applyPreviewTransform(previewTransformation: PreviewTransformation) {
        val previewHolder = first as PreviewHolder
        Objects.toString(previewTransformation)
        ComposeHelpers.logInfo(3, "PreviewView")
        val isFrontCamera = (second as Camera).cameraInfo().lensFacing() == 0
        val previewState = previewHolder.view
        val previewTransform = previewState.transform
        val size = (third as SurfaceRequestHolder).resolution
        Objects.toString(previewTransformation)
        Objects.toString(size)
        ComposeHelpers.logInfo(3, "PreviewTransform")
        previewTransform.cropRect = previewTransformation.cropRect
        previewTransform.rotationDegrees = previewTransformation.rotationDegrees
        val targetRotation = previewTransformation.targetRotation
        previewTransform.targetRotation = targetRotation
        previewTransform.resolution = size
        previewTransform.isFrontCamera = isFrontCamera
        previewTransform.mirroring = previewTransformation.mirroring
        previewTransform.sensorToBufferTransform = previewTransformation.sensorToBufferTransform
        // When targetRotation is -1 the transform is enabled outright; otherwise it is enabled
        // only if the implementation is a PreviewSurface.
        if (targetRotation != -1) {
            previewState.transformEnabled = previewState.implementation is PreviewSurface
        } else {
            previewState.transformEnabled = true
        }
        previewState.redrawPreview()
    }

    /**
     * Both branches register listeners and return a label string for debugging; kind 0 links a
     * future to k1, and any other kind waits for a capture result.
     */
    override fun r(k1: k): Any? {
        when (kind) {
            0 -> {
                // If k1.c is non-null, a ResourceClose over the future is added to it as a
                // listener, and a ResultHolder that runs a ResourceTask over k1 is added to the
                // future; both run on the camera executor from second. The label includes third.
                val future = first as n_2
                val cancelTask = ResourceClose(future, 11)
                val executorService = second as CameraExecutor
                val cancellationFuture = k1.c
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(cancelTask, executorService)
                }
                val completeTask = ResourceTask(k1, 14)
                future.addListener(ResultHolder(0, future, completeTask), executorService)
                return "surfaceList[${third}]"
            }

            else -> {
                val captureCallbackHost = second as CaptureCallbackHost
                // The listener is added to the list in third and registered with the capture
                // callback host on the executor from ExecutorProvider.
                val listener = CaptureResultListener(k1, captureCallbackHost)

                @Suppress("UNCHECKED_CAST")
                (third as ArrayList<Any?>).add(listener)
                captureCallbackHost.addCaptureCallback(ExecutorProvider.executor(), listener)
                return "waitForCaptureResult"
            }
        }
    }

    /**
     * Runs inside the event store's transaction or cursor callbacks: obj is a database for kind 8
     * and a cursor for the other kinds. The local names store, target and context stand for first,
     * second and third.
     */
    override fun applySqlite(obj: Any?): Any? {
        // Stays -1 when the store is full and nothing is inserted.
        var rowId = -1L
        val cacheFull = ResultCode.CACHE_FULL
        val context = third
        val target = second
        val store = first
        when (kind) {
            8 -> {
                val sQLiteDatabase = obj as SQLiteDatabase
                val sqlStore = store as SqlStore
                val contextRecord = context as ContextRecord
                val eventRecord = target as EventRecord

                // Used size is page_size times page_count; 4096-byte pages times 2500 pages gives
                // 10,240,000 bytes, which meets a 10,000,000-byte limit and drops the event.
                val pageCount = sqlStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes =
                    sqlStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val storeConfig = sqlStore.config
                val maxStorageSize = storeConfig.maxStorageSizeBytes
                val transportName = eventRecord.transportName
                if (usedBytes >= maxStorageSize) {
                    // A full store records one dropped event with reason CACHE_FULL for this
                    // transport and writes nothing else.
                    sqlStore.recordLogEventDropped(1L, cacheFull, transportName)
                } else {
                    // Reuses a matching context row when one exists; otherwise inserts one with
                    // next_request_ms 0, and with the extras Base64-encoded when they are present.
                    val existing = SqlStore.getTransportContextId(sQLiteDatabase, contextRecord)
                    val contextId: Long
                    if (existing != null) {
                        contextId = existing
                    } else {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", contextRecord.backendName)
                        contentValues.put("priority", PriorityMapping.toInt(contextRecord.priority))
                        contentValues.put("next_request_ms", 0)
                        if (contextRecord.extras != null) {
                            contentValues.put(
                                "extras",
                                Base64.encodeToString(contextRecord.extras, 0)
                            )
                        }
                        contextId = sQLiteDatabase.insert("transport_contexts", null, contentValues)
                    }
                    val payload = eventRecord.payload
                    val bytes = payload.bytes
                    val maxBlobSize = storeConfig.maxBlobSizePerRow
                    // A payload exactly maxBlobSize long is still stored inline; a larger one
                    // leaves an empty payload column and is written to event_payloads.
                    val isInline = bytes.size <= maxBlobSize
                    val contentValues2 = ContentValues()
                    contentValues2.put("context_id", contextId)
                    contentValues2.put("transport_name", transportName)
                    contentValues2.put("timestamp_ms", eventRecord.eventMillis)
                    contentValues2.put("uptime_ms", eventRecord.uptimeMillis)
                    contentValues2.put("payload_encoding", payload.encoding.name)
                    contentValues2.put("code", eventRecord.code)
                    contentValues2.put("num_attempts", 0)
                    contentValues2.put("inline", isInline)
                    contentValues2.put("payload", if (isInline) bytes else ByteArray(0))
                    // The event row goes in first because its row id is the key of every chunk and
                    // metadata row below.
                    val insert = sQLiteDatabase.insert("events", null, contentValues2)
                    if (!isInline) {
                        // Payloads too large for one row are split into numbered chunks
                        var i = 1
                        // 2500 bytes with a 1000-byte limit gives ceil(2.5) = 3 chunks covering
                        // 0–999, 1000–1999 and 2000–2499, numbered 1 to 3.
                        val ceil = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
                        while (i <= ceil) {
                            val copyOfRange = bytes.copyOfRange(
                                maxBlobSize * (i - 1),
                                Math.min(i * maxBlobSize, bytes.size),
                            )
                            val contentValues3 = ContentValues()
                            contentValues3.put("event_id", insert)
                            contentValues3.put("sequence_num", i)
                            contentValues3.put("bytes", copyOfRange)
                            sQLiteDatabase.insert("event_payloads", null, contentValues3)
                            i++
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row tied to the event id.
                    for ((key, value) in Collections.unmodifiableMap(eventRecord.metadata)) {
                        val contentValues4 = ContentValues()
                        contentValues4.put("event_id", insert)
                        contentValues4.put("name", key)
                        contentValues4.put("value", value)
                        sQLiteDatabase.insert("event_metadata", null, contentValues4)
                    }
                    rowId = insert
                }
                return rowId
            }

            // Turns each row of the event query into an EventHolder paired with the context from
            // third. Columns are read as 0 id, 1 transport name, 2 event ms, 3 uptime ms, 4
            // encoding, 5 inline payload, 6 code and 7 inline flag.
            9 -> {
                val cursor = obj as Cursor
                val sqlStore2 = store as SqlStore

                @Suppress("UNCHECKED_CAST")
                val arrayList = target as ArrayList<EventHolder>
                val contextRecord2 = context as ContextRecord

                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val isInline = cursor.getInt(7) != 0
                    val record = TransportRecord()
                    record.metadata = HashMap()
                    val transportName = cursor.getString(1)
                    // A row without a transport name stops the whole read with an exception.
                    if (transportName == null) {
                        throw NullPointerException("Null transportName")
                    }
                    record.transportName = transportName
                    record.eventMillis = cursor.getLong(2)
                    record.uptimeMillis = cursor.getLong(3)
                    if (isInline) {
                        // A null encoding falls back to the store's default encoding.
                        val encodingName: String? = cursor.getString(4)
                        record.payload = EventPayload(
                            if (encodingName == null) SqlStore.defaultEncoding else EncodingName(encodingName),
                            cursor.getBlob(5),
                        )
                    } else {
                        val encodingName: String? = cursor.getString(4)
                        val encoding: EncodingName? =
                            if (encodingName == null) SqlStore.defaultEncoding else EncodingName(encodingName)
                        // Chunks are read ordered by sequence_num, so joining them restores the
                        // byte order the insert branch wrote.
                        val query = sqlStore2.getDb().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(java.lang.Long.toString(eventId)),
                            null,
                            null,
                            "sequence_num"
                        )
                        val joined: ByteArray
                        try {
                            // Two passes: collect the chunks and add up their sizes, then copy
                            // them into one array of exactly that size.
                            val chunks = ArrayList<ByteArray>()
                            var totalSize = 0
                            while (query.moveToNext()) {
                                val blob = query.getBlob(0)
                                chunks.add(blob)
                                totalSize += blob.size
                            }
                            joined = ByteArray(totalSize)
                            var offset = 0
                            for (chunk in chunks) {
                                System.arraycopy(chunk, 0, joined, offset, chunk.size)
                                offset += chunk.size
                            }
                        } finally {
                            // The chunk cursor is closed even if reading or copying fails.
                            query.close()
                        }
                        record.payload = EventPayload(encoding, joined)
                    }
                    // code is set only when the column holds a value; otherwise the record is
                    // built without it.
                    if (!cursor.isNull(6)) {
                        record.code = cursor.getInt(6)
                    }
                    val built = record.build()
                    arrayList.add(EventHolder(eventId, contextRecord2, built))
                }
                return null
            }

            else -> {
                // Groups dropped-event counts by the string in column 0 and builds a metrics
                // snapshot from them together with the last upload time, storage use and
                // namespace.
                val cursor2 = obj as Cursor
                val sqlStore3 = store as SqlStore

                @Suppress("UNCHECKED_CAST")
                val map = target as HashMap<String, MutableList<DroppedEvent>>

                while (cursor2.moveToNext()) {
                    val string = cursor2.getString(0)
                    // Codes 0 to 6 map to fixed reasons; any other code is logged and counted as
                    // REASON_UNKNOWN.
                    val reason = when (val reasonCode = cursor2.getInt(1)) {
                        0 -> ResultCode.REASON_UNKNOWN
                        1 -> ResultCode.MESSAGE_TOO_OLD
                        2 -> cacheFull
                        3 -> ResultCode.PAYLOAD_TOO_BIG
                        4 -> ResultCode.MAX_RETRIES_REACHED
                        5 -> ResultCode.INVALID_PAYLOD
                        6 -> ResultCode.SERVER_ERROR
                        else -> {
                            Logging.logDebug(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                            ResultCode.REASON_UNKNOWN
                        }
                    }
                    val events = cursor2.getLong(2)
                    // getOrPut keeps one list per key, so two rows for the same key give one group
                    // with two DroppedEvents.
                    map.getOrPut(string) { ArrayList() }.add(DroppedEvent(events, reason))
                }

                val metricsBuilder = context as MetricsBuilder
                // One EventGroup per key is appended to the builder's sources.
                for ((key2, value2) in map) {
                    EventGroup.initialSize
                    ArrayList<Any?>()
                    @Suppress("UNCHECKED_CAST")
                    (metricsBuilder.sources as ArrayList<EventGroup>).add(EventGroup(key2, Collections.unmodifiableList(value2)))
                }

                // The current clock time is paired with the stored last upload time in the
                // GlobalState below.
                val timeMillis = sqlStore3.clock.getTime()
                val sQLiteDatabase = sqlStore3.getDb()
                // The read runs in its own transaction: it is marked successful only after the row
                // is read, and the finally block always ends it.
                sQLiteDatabase.beginTransaction()
                val globalState = try {
                    val lastState = sQLiteDatabase
                        .rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", emptyArray()).use { cursor3 ->
                            cursor3.moveToNext()
                            val lastUploadMillis = cursor3.getLong(0)
                            GlobalState(lastUploadMillis, timeMillis)
                        }
                    sQLiteDatabase.setTransactionSuccessful()
                    lastState
                } finally {
                    sQLiteDatabase.endTransaction()
                }
                metricsBuilder.window = globalState

                val pageCount = sqlStore3.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = sqlStore3.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // Storage use is page_size times page_count again, paired with the maximum from
                // StoreConfig.DEFAULT.
                metricsBuilder.storage = Budget(
                    PageInfo(
                        usedBytes,
                        StoreConfig.DEFAULT.maxStorageSizeBytes
                    )
                )
                metricsBuilder.namespace = sqlStore3.namespaceProvider.get() as String?
                @Suppress("UNCHECKED_CAST")
                return Snapshot(
                    metricsBuilder.window as GlobalState,
                    Collections.unmodifiableList(metricsBuilder.sources as ArrayList<EventGroup>),
                    metricsBuilder.storage as Budget,
                    metricsBuilder.namespace as String?
                )
            }
        }
    }

    /**
     * Stores one event: a kind-8 task with the store, event and context runs in the store's
     * transaction, so the size check and every insert commit together. The context is then
     * scheduled with 1 and false.
     */
    override fun storeEvent(): Any? {
        val sqLiteHolder = first as SqlHolder
        val sqlStore = sqLiteHolder.eventStore as SqlStore
        val contextRecord = second as ContextRecord
        val eventRecord = third as EventRecord

        if (Log.isLoggable("TRuntime.SQLiteEventStore", 3)) {
            "Storing event with priority=${contextRecord.priority}"
        }

        sqlStore.inTransaction(
            PipelineTask(sqlStore, eventRecord, contextRecord, 8),
        ) as Long

        // Scheduling follows whether the event was inserted or dropped because the store was full.
        sqLiteHolder.scheduler.schedule(contextRecord, 1, false)
        return null
    }

    /**
     * Each branch ends with the frame closed: kind 5 closes it right after reading, and the
     * detector branch closes it at once when there is no media image.
     */
    override fun analyzeImage(imageProxy: ImageProxy) {
        when (kind) {
            5 -> {
                var sum = 0.0
                // Reads the whole first plane; masking with 255 turns the signed bytes into 0–255,
                // so bytes 10, 20 and -1 add up to 10 + 20 + 255 = 285, a mean of 95.
                val buffer = imageProxy.delegate.planes().get(0).buffer()
                val remaining = buffer.remaining()
                val pixels = ByteArray(remaining)
                buffer.get(pixels)
                for (i in 0 until remaining) {
                    sum += (pixels[i].toInt() and 255).toDouble()
                }
                val mean = sum / remaining
                // The frame is closed once its bytes are copied and before any state is touched.
                imageProxy.close()
                @Suppress("UNCHECKED_CAST")
                (third as MutableList<Any?>).add(mean)
                val previous = first as Ref.DoubleRef
                val lastMean = previous.element
                // A jump of the mean brightness flips the state
                if (lastMean >= 0.0 && Math.abs(mean - lastMean) > 2.0) {
                    @Suppress("UNCHECKED_CAST")
                    val mutableState = (this.second as MutableState<Boolean>)
                    mutableState.value = !mutableState.value
                }
                // Stored after the comparison, so the next frame is compared with this one.
                previous.element = mean
            }

            else -> {
                // Frames without a media image are closed at once. Otherwise the image and its
                // rotation go to the detector in first; a success listener wraps a
                // StateSetterCallback over the states in second and third, and a
                // ResourceCloseListener over the proxy is added as the completion listener.
                val image: Image? = imageProxy.delegate.image()
                if (image != null) {
                    val inputImage = InputImage.fromMediaImage(
                        image, imageProxy.imageInfo.rotationDegrees(),
                    )
                    val task = (first as Detector)
                        .process(inputImage)
                    task.addOnSuccessListener(
                        f_2(
                            StateSetterCallback(
                                second as MutableState<*>,
                                third as MutableState<*>, 21,
                            ), 8,
                        ),
                    ).addOnCompleteListener(ResourceCloseListener(imageProxy, 0))
                } else {
                    imageProxy.close()
                }
            }
        }
    }

    /**
     * Clears the view's active observer only while it is still this Camera2Holder. The loop
     * retries compareAndSet while the value equals the holder and stops once another observer has
     * been set; only a successful swap moves the holder to IDLE.
     */
    fun releaseSurface() {
        val SurfaceState0 = (first as PreviewHolder).view.activeObserver
        val SurfaceState = second as Camera2Holder
        while (true) {
            if (SurfaceState0.compareAndSet(SurfaceState, null)) {
                SurfaceState.updateState(SurfaceStateValue.IDLE)
                break
            } else if (SurfaceState0.get() !== SurfaceState) {
                break
            }
        }
        // Any pending flowFuture is cancelled without interrupting and then cleared; after that
        // the holder stops observing the camera state from third.
        val scheduledFuture = SurfaceState.flowFuture
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false)
            SurfaceState.flowFuture = null
        }
        (third as Camera).cameraState().removeObserver(SurfaceState)
    }
}
