// Stand-in for CameraX's analysis use case (androidx.camera.core.ImageAnalysis). With no camera,
// a frame reaches the analyzer when a caller hands it to analyze(); only a bound use case takes
// frames, and with KEEP_ONLY_LATEST a frame arriving while one is analysed is dropped.
package androidx.camera.core

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ImageAnalysis private constructor(val backpressureStrategy: Int) : UseCase() {

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null
    private val busy = AtomicBoolean(false)

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    /** Hands one camera frame to the analyzer; returns false when the frame is dropped. */
    fun analyze(frame: ImageProxy): Boolean {
        val target = analyzer
        if (!bound || target == null ||
            (backpressureStrategy == STRATEGY_KEEP_ONLY_LATEST && !busy.compareAndSet(false, true))
        ) {
            frame.close()
            return false
        }
        executor!!.execute {
            try { target.analyze(frame) } finally { busy.set(false) }
        }
        return true
    }

    class Builder {
        private var strategy = STRATEGY_KEEP_ONLY_LATEST
        fun setBackpressureStrategy(strategy: Int) = apply { this.strategy = strategy }
        fun build() = ImageAnalysis(strategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}
