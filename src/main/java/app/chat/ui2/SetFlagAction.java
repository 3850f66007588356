/*
 * Writes a fixed int into a shared MutableIntState when invoked: variant 1 writes 0, and every
 * other variant writes 1. The constructor's int becomes the variant directly.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableIntState $stateA$delegate;

    /**
     * The holder must be a `androidx.compose.runtime.MutableIntState`, because `invoke` casts to it.
     */
    public SetFlagAction(androidx.compose.runtime.MutableIntState stateHolder, int i) {
        this.variant = i;
        this.$stateA$delegate = stateHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((androidx.compose.runtime.MutableIntState) this.$stateA$delegate).setIntValue(1);
                return Unit.INSTANCE;
            case 1:
                ((androidx.compose.runtime.MutableIntState) this.$stateA$delegate).setIntValue(0);
                return Unit.INSTANCE;
            default:
                ((androidx.compose.runtime.MutableIntState) this.$stateA$delegate).setIntValue(1);
                return Unit.INSTANCE;
        }
    }
}
