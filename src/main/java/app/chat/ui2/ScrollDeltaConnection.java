/*
 * Scroll hook that moves a stored offset by the incoming vertical delta. The result is kept within
 * a range set by a second state, and the hook reports how much of the delta it used.
 */
package app.chat.ui2;

import app.chat.local.StorefrontScreensKt;
import app.tasks.BackHandler;

public final class ScrollDeltaConnection implements h1.a_2 {
    public final D0.MutableState offset;
    public final D0.MutableState maxOffset;

    public ScrollDeltaConnection(D0.MutableState offset, D0.MutableState maxOffset) {
        this.offset = offset;
        this.maxOffset = maxOffset;
    }

    @Override
    public final long K(int source, long available) {
        float delta = V0.c_2.f(available);
        D0.MutableState offsetState = offset;
        // Keep the offset within [-maxOffset, 0] and report only the part actually consumed.
        float clamped = StorefrontScreensKt.coerceIn(((Number) offsetState.getValue()).floatValue() + delta, -((Number) maxOffset.getValue()).floatValue(), 0.0f);
        // Example: with offset -10, maxOffset 100 and delta -120, the sum -130 clamps to -100.
        // Consumed is then -90, and 30 of the delta stays unused.
        float consumed = clamped - ((Number) offsetState.getValue()).floatValue();
        offsetState.setValue(Float.valueOf(clamped));
        // Only the vertical part is reported as consumed; the horizontal part is always 0.
        return BackHandler.offsetOf(0.0f, consumed);
    }
}
