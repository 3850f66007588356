package app.chat.ui2;

import app.chat.local.StorefrontScreensKt;

public final class LoadProgressProvider implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final app.core.B0_2 state;

    public LoadProgressProvider(app.core.B0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                int maxValue = this.state.d.i();
                float progress = 1.0f;
                // A state.d value of zero or below gives full progress of 1.0 and avoids the
                // division. For example, 30 over 120 gives 0.25.
                if (maxValue > 0) {
                    progress = StorefrontScreensKt.coerceIn((float) this.state.a.i() / this.state.d.i(), 0.0f, 1.0f);
                }
                return Float.valueOf(progress);
            }
            // For example, with state.d at 500, a state.a value of 470 gives true because 470 is
            // at least 460.
            default:
                // True when there is nothing to scroll, the end is within 40 units, or no further scrolling is possible
                return Boolean.valueOf(this.state.d.i() == 0 || this.state.a.i() >= this.state.d.i() - 40 || !this.state.d());
        }
    }
}
