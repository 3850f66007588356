/*
 * Turns an integer percentage into a Float between 0 and 1. Mode 0 clamps the integer to 0..100
 * and then divides, and other modes divide and then clamp, so 150 gives 1.0 and 40 gives 0.4.
 */
package app.chat.ui2;

import kotlin.ranges.RangesKt;

public final class ClampedPercent implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final int value;

    public ClampedPercent(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Float.valueOf(RangesKt.coerceIn(this.value, 0, 100) / 100.0f);
            default:
                return Float.valueOf(RangesKt.coerceIn(this.value / 100.0f, 0.0f, 1.0f));
        }
    }
}
