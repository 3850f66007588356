/*
 * Packs the arguments of one of two camera jobs into untyped fields at construction, and run()
 * casts them back. What each field holds depends on which constructor set kind. The frame job
 * builds rotation and transform info from the analysis state and the source image, wraps the
 * output image with it, hands it to the sink and resolves a future completer. The bind job gets a
 * camera provider from a future and configures an analysis use case that runs a PipelineTask. It
 * then rebinds the provider to the given lifecycle owner and stores the bound camera in a shared
 * reference. Any failure in the bind job is reported through a second MutableValue and is not
 * thrown.
 */
package app.tasks

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import app.builders.ConfigBuilder
import app.chat.ui2.PermissionStatus
import app.errors.OperationCanceledException
import app.futures.PendingResult
import app.migration.AnalysisConfig
import app.migration.DefaultCameraControl
import app.migration.Options
import app.migration.OutputConfigs
import app.migration.PipelineTask
import app.provider.CameraProvider
import app.state.MutableValue
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref

/**
 * Runs one of two camera tasks: handing an analyzed frame to a sink (kind 0), or binding a
 * back-camera analysis use case with the torch on (kind 1).
 */
class CameraTask : Runnable {
    // Selects which task run() performs.
    @JvmField val kind: Int
    /**
     * These are positional slots: source holds a FeatureRouteContent in kind 0 but a PendingResult
     * in kind 1. Any new constructor must store the types that the casts in run() expect for its
     * kind.
     */
    @JvmField val source: Any?
    @JvmField val resource: AutoCloseable?
    @JvmField val input: Any?
    @JvmField val output: Any?
    @JvmField val extra: Any?
    @JvmField val sink: Any?
    @JvmField val completion: Any?
    private var executorRef: ExecutorService? = null

    /**
     * For this job, run() resolves completer exactly once: with null after delivery, or with
     * OperationCanceledException when the analysis is no longer attached.
     */
    constructor(
        analysis: FeatureRouteContent,
        image: FxRouteContent,
        matrix: Matrix,
        outputImage: FxRouteContent,
        cropRect: Rect,
        frameSink: FrameSink,
        completer: CallbackToFutureAdapter.Completer<Void?>
    ) {
        kind = 0
        source = analysis
        resource = image
        input = matrix
        output = outputImage
        extra = cropRect
        sink = frameSink
        completion = completer
    }

    /**
     * cameraRef is shared with the caller, who reads the bound camera from cameraRef.element.
     * state is passed on to the analyzer's PipelineTask. errorState receives
     * PermissionStatus.ERROR on any exception.
     */
    constructor(
        providerFuture: PendingResult,
        executor: ExecutorService,
        cameraRef: Ref.ObjectRef<Any?>,
        context: Context,
        items: List<*>,
        state: MutableValue,
        errorState: MutableValue
    ) {
        kind = 1
        source = providerFuture
        // The executor fills this slot only where it is AutoCloseable; run() reads it from executorRef.
        resource = executor as? AutoCloseable
        executorRef = executor
        output = cameraRef
        input = context
        extra = items
        sink = state
        completion = errorState
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val analysis = source as FeatureRouteContent
                val image = resource as FxRouteContent
                val matrix = input as Matrix
                val outputImage = output as FxRouteContent
                val cropRect = extra as Rect
                val frameSink = sink as FrameSink
                val completer = completion as CallbackToFutureAdapter.Completer<Void?>
                // A detached analysis skips delivery entirely and fails the future, so the sink
                // gets no frame after detach.
                if (analysis.isAttached) {
                    // The rotation given to the sink is rotationDegrees, or 0 when skipRotation is
                    // set; for example, 90 with skipRotation true gives 0. The image's own
                    // rotation is passed separately as infoRotation.
                    val tags = image.info().tags(); val timestamp = image.info().timestamp(); val rotation = if (!analysis.skipRotation) analysis.rotationDegrees else 0; val infoRotation = image.info().rotation()
                    val info = StatusCollector(tags, timestamp, rotation, matrix, infoRotation)
                    val wrapper = FrameWrapper(outputImage, null, info)
                    // An empty rect (zero width or height) leaves the wrapper's crop rect
                    // unchanged.
                    if (!cropRect.isEmpty) wrapper.setCropRect(cropRect)
                    frameSink.deliver(wrapper)
                    // The future completes only after deliver returns, so anyone waiting on it
                    // knows the sink already has the frame.
                    completer.set(null)
                } else {
                    completer.setException(OperationCanceledException("ImageAnalysis is detached"))
                }
            }
            else -> {
                val providerFuture = source as PendingResult
                val executor = executorRef as ExecutorService
                val cameraRef = output as Ref.ObjectRef<Any?>
                val context = input as Context
                val items = extra as List<*>
                val state = sink as MutableValue
                // An exception from getting the provider, building or checking the config, binding
                // or enabling the torch ends up in the catch, which only sets errorState.
                try {
                    val provider = providerFuture.get() as CameraProvider
                    val mutableConfig = ConfigBuilder(1).mutableConfig
                    // The strategy option must be inserted before the options are frozen into
                    // AnalysisConfig and checked by validate.
                    mutableConfig.insertOption(AnalysisConfig.OPTION_STRATEGY, 0)
                    val config = AnalysisConfig(Options.from(mutableConfig))
                    OutputConfigs.validate(config)
                    val analysis = FrameAnalysis(config)
                    // lastValue starts at -1.0 and goes to the analyzer's PipelineTask, so
                    // whatever it stores persists across frames of this binding.
                    val lastValue = Ref.DoubleRef()
                    lastValue.element = -1.0
                    analysis.setAnalyzer(executor, PipelineTask(items, lastValue, state))
                    // Unbinding everything first makes this binding replace what the provider had
                    // bound before, instead of adding to it.
                    provider.lifecycleRegistry.unbindAll()
                    // context must implement LifecycleOwner; if it does not, the cast throws and
                    // the catch reports ERROR.
                    val owner = context as LifecycleOwner
                    val selector = LensSelector.DEFAULT_BACK_CAMERA
                    val camera = provider.bindToLifecycle(owner, selector, analysis)
                    // The camera is published before the torch step, so the caller still sees it
                    // in cameraRef if enabling the torch fails.
                    cameraRef.element = camera
                    val control = camera.cameraControl()
                    if (control != null) {
                        (control as DefaultCameraControl).enableTorch(true)
                    }
                } catch (e: Exception) {
                    (completion as MutableValue).setValue(PermissionStatus.ERROR)
                }
            }
        }
    }
}
