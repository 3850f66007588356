/*
 * Renders one of two backup screens as a composable function of a Composer and an Integer.
 * Selector 0 gives BackupScreens.BackupChatContent and any other value gives
 * BackupScreens.BackupOptionsContent, both with the same RTL flag.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchingContent implements Function2 {
    // selects which composable this instance renders
    public final int v;
    public final boolean $isRtl;
    public final int $$changed;

    /**
     * The selector is the last argument even though it is stored first; the middle argument is the
     * stored change mask.
     */
    public DispatchingContent(boolean z, int i, int i2) {
        this.v = i2;
        this.$isRtl = z;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int v = this.v;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (v) {
            case 0:
                // The stored mask is OR-ed with 1 before it goes through D0.d_2.b0. A mask of 4
                // becomes 5, and a mask that is already odd is unchanged.
                BackupScreens.BackupChatContent(this.$isRtl, composer, D0.d_2.b0(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                BackupScreens.BackupOptionsContent(this.$isRtl, composer, D0.d_2.b0(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
