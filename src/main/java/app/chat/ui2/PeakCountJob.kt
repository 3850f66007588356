/*
 * Counts down from 15 in one-second steps, then estimates a per-minute rate from local peaks in
 * samples over that 15-second window. The count of peaks is scaled from 15 s to 60 s and clamped
 * to 35–220. The result goes to peakValue, and resultState becomes RESULT, or ERROR when there are
 * too few samples or no peaks.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.math.max

class PeakCountJob(
    private val samples: List<Double>,
    private val countdown: MutableState<Int>,
    private val peakValue: MutableState<Int?>,
    private val resultState: MutableState<MeasurementState>
) {
    suspend fun run() {
        countdown.value = 15
        while (countdown.value > 0) {
            delay(1000)
            countdown.value = countdown.value - 1
        }
        
        // Fewer than 30 samples skips peak detection and yields null.
        val isValid = samples.size >= 30
        peakValue.value = if (isValid) {
            val baseline = samples.average()
            // Minimum distance between two counted peaks
            val threshold = max(1, (samples.size / 15.0 * 0.3).toInt())
            var peaks = 0
            // Starting at -threshold lets a peak at index 1 count.
            var lastPeak = -threshold
            
            for (i in 1 until samples.size - 1) {
                if (samples[i] > baseline && 
                    samples[i] > samples[i - 1] && 
                    samples[i] >= samples[i + 1] && 
                    (i - lastPeak) >= threshold) {
                    peaks++
                    lastPeak = i
                }
            }
            
            // Example: 450 samples give threshold 9. With 18 peaks, 18 / 15 × 60 = 72 per minute,
            // which lies inside 35–220.
            if (peaks > 0) ((peaks.toDouble() / 15.0) * 60.0).toInt().coerceIn(35, 220) else null
        } else {
            null
        }
        
        resultState.value = if (peakValue.value != null) MeasurementState.RESULT else MeasurementState.ERROR
    }
}
