/*
 * Answers one drag reading per call, chosen by index: 0 gives the anchors, 1 gives the anchors
 * paired with state.value, and 3 gives a progress fraction. Index 2 or any other index gives the
 * current value, derived from the threshold when current is null.
 */
package app.chat.flow

class ValueReader(val owner: DragOwner, val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> owner.value()
        1 -> owner.value() to owner.state.value
        2 -> {
            var backing = owner.current.value
            if (backing == null) {
                val t = owner.threshold.floatValue
                backing = if (!t.isNaN()) {
                    // Keeps g when its position equals t or is NaN. Otherwise it calls
                    // firstAbove(t, true) if that position is below t, or firstAbove(t, false) if
                    // not, and falls back to g on null.
                    val g = owner.anchoredValue.value; val anchors = owner.value(); val cand = anchors.positionOf(g); if (cand == t || cand.isNaN()) g else { if (cand < t) anchors.firstAbove(t, true) ?: g else anchors.firstAbove(t, false) ?: g }
                } else owner.anchoredValue.value
            }
            backing
        }
        // With the anchored position at 0, the next one at 100 and an offset of 25, the progress
        // is 0.25.
        3 -> {
            // Progress between the anchored value and the next one, clamped to 0..1.
            val d3 = owner.value().positionOf(owner.anchoredValue.value); val span = owner.value().positionOf(owner.nextValue.value) - d3; if (kotlin.math.abs(span).isNaN() || kotlin.math.abs(span) <= 1.0E-6f) 1.0f else ((owner.currentOffset() - d3) / span).let { p -> if (p < 1.0E-6f) 0.0f else if (p > 0.999999f) 1.0f else p }
        }
        else -> {
            var backing = owner.current.value
            if (backing == null) {
                val t = owner.threshold.floatValue
                backing = if (!t.isNaN()) owner.compute(t, 0f, owner.anchoredValue.value) else owner.anchoredValue.value
            }
            backing
        }
    }
}
