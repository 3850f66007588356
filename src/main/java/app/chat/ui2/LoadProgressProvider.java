package app.chat.ui2;

import androidx.compose.foundation.ScrollState;
import kotlin.ranges.RangesKt;

public final class LoadProgressProvider implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ScrollState state;

    public LoadProgressProvider(ScrollState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                int maxValue = this.state.getMaxValue();
                float progress = 1.0f;
                // A maxValue of zero or below gives full progress of 1.0 and avoids the
                // division. For example, 30 over 120 gives 0.25.
                if (maxValue > 0) {
                    progress = RangesKt.coerceIn((float) this.state.getValue() / this.state.getMaxValue(), 0.0f, 1.0f);
                }
                return Float.valueOf(progress);
            }
            // For example, with maxValue at 500, a value of 470 gives true because 470 is
            // at least 460.
            default:
                // True when there is nothing to scroll, the end is within 40 units, or no further scrolling is possible
                return Boolean.valueOf(this.state.getMaxValue() == 0 || this.state.getValue() >= this.state.getMaxValue() - 40 || !this.state.getCanScrollForward());
        }
    }
}
