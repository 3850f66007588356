/*
 * Handles one drag update. It calls a() on the incoming change, then adds the absolute values of
 * V0.c_2.e and V0.c_2.f for the packed drag amount to a running distance. It then moves two
 * offsets by those same signed values, each passed through StorefrontScreensKt.coerceIn with
 * bounds from minus to plus its limit. Distance and offsets are MutableState objects supplied by
 * the caller, so each call builds on the values the previous call left. Both branches of the mode
 * switch run identical steps.
 */
package app.chat.ui2;

import kotlin.Unit;
import app.chat.local.StorefrontScreensKt;
import kotlin.jvm.functions.Function2;

public final class DragGestureHandler implements Function2 {
    public final androidx.compose.runtime.MutableState distance;

    public final androidx.compose.runtime.MutableState offsetX;

    public final androidx.compose.runtime.MutableState offsetY;

    /**
     * Bound for offsetX: the new value is passed to coerceIn with -limitX and limitX, so a
     * negative limit gives reversed bounds.
     */
    public final float limitX;

    /**
     * Bound for offsetY, used the same way as limitX, with -limitY and limitY.
     */
    public final float limitY;

    public final int mode;

    public DragGestureHandler(float limitX, float limitY, androidx.compose.runtime.MutableState distance, androidx.compose.runtime.MutableState offsetX, androidx.compose.runtime.MutableState offsetY, int mode) {
        this.mode = mode;
        this.limitX = limitX;
        this.limitY = limitY;
        this.distance = distance;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.MutableState offsetY = this.offsetY;
        float limitY = this.limitY;
        androidx.compose.runtime.MutableState offsetX = this.offsetX;
        float limitX = this.limitX;
        androidx.compose.runtime.MutableState distance = this.distance;
        i1.q_2 change = (i1.q_2) p1;
        V0.c_2 dragAmount = (V0.c_2) p2;
        switch (this.mode) {
            case 0: {
                change.a();
                int constantFlags = UiConstants.flags;
                float total = ((Number) distance.getValue()).floatValue();
                float absX = Math.abs(V0.c_2.e(dragAmount.a));
                // Example: with distance 5, e returning -3 and f returning 4, distance becomes 4 +
                // 3 + 5 = 12. offsetX then moves by -3 and offsetY by 4, each before bounding.
                long packed = dragAmount.a;
                // Accumulates the travelled distance, then moves the offsets within their limits
                distance.setValue(Float.valueOf(Math.abs(V0.c_2.f(packed)) + absX + total));
                offsetX.setValue(Float.valueOf(StorefrontScreensKt.coerceIn(((Number) offsetX.getValue()).floatValue() + V0.c_2.e(packed), -limitX, limitX)));
                offsetY.setValue(Float.valueOf(StorefrontScreensKt.coerceIn(((Number) offsetY.getValue()).floatValue() + V0.c_2.f(packed), -limitY, limitY)));
                return unit;
            }
            default: {
                change.a();
                int constantFlags = UiConstants.flags;
                float total = ((Number) distance.getValue()).floatValue();
                float absX = Math.abs(V0.c_2.e(dragAmount.a));
                long packed = dragAmount.a;
                distance.setValue(Float.valueOf(Math.abs(V0.c_2.f(packed)) + absX + total));
                offsetX.setValue(Float.valueOf(StorefrontScreensKt.coerceIn(((Number) offsetX.getValue()).floatValue() + V0.c_2.e(packed), -limitX, limitX)));
                offsetY.setValue(Float.valueOf(StorefrontScreensKt.coerceIn(((Number) offsetY.getValue()).floatValue() + V0.c_2.f(packed), -limitY, limitY)));
                return unit;
            }
        }
    }
}
