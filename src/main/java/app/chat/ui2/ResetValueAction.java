/*
 * Zero-argument action with two behaviours chosen by variant. Variant 0 clears valueState to null
 * and calls k(0) on the target cast to D0.j0_2. Any other value passes both holders to
 * MediaPickerScreen.advanceItemIndex.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetValueAction implements Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState valueState;
    public final D0.d0_2 $target;

    public ResetValueAction(androidx.compose.runtime.MutableState valueState, D0.d0_2 target, int variant) {
        this.variant = variant;
        this.valueState = valueState;
        this.$target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.valueState.setValue(null);
                ((D0.j0_2) this.$target).k(0);
                return Unit.INSTANCE;
            default:
                MediaPickerScreen.advanceItemIndex(this.valueState, this.$target);
                return Unit.INSTANCE;
        }
    }
}
