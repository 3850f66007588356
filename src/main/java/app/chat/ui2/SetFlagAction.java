package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes a fixed int into the holder: 0 for variant 1, and 1 for every other variant.
 */
public final class SetFlagAction implements Function0 {
    public final int variant;
    public final D0.d0_2 $stateA$delegate;

    /**
     * The holder must be a `D0.j0_2`, because `invoke` casts to it.
     */
    public SetFlagAction(D0.d0_2 stateHolder, int i) {
        this.variant = i;
        this.$stateA$delegate = stateHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((D0.j0_2) this.$stateA$delegate).k(1);
                return Unit.INSTANCE;
            case 1:
                ((D0.j0_2) this.$stateA$delegate).k(0);
                return Unit.INSTANCE;
            default:
                ((D0.j0_2) this.$stateA$delegate).k(1);
                return Unit.INSTANCE;
        }
    }
}
