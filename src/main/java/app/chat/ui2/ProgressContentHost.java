/*
 * Holds two Function0 values and, when invoked with a Composer, passes both to one composable.
 * CommonUiKt.CallActionButtons is used when $r8$classId is 0 and ThemeHolder.show for any other
 * id, each time with D0.d_2.b0(1) as the last argument. The integer argument to invoke is cast and
 * discarded.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.ui.common.CommonUiKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import o7.ThemeHolder;

public final class ProgressContentHost implements Function2 {
    public final int $r8$classId;
    public final Function0 $callControls;
    public final Function0 $topBar;

    /**
     * The first int parameter is never stored; only i11 selects the branch.
     */
    public ProgressContentHost(int i10, int i11, Function0 function0, Function0 function02) {
        this.$r8$classId = i11;
        this.$topBar = function0;
        this.$callControls = function02;
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                CommonUiKt.CallActionButtons(this.$topBar, this.$callControls, composer, D0.d_2.b0(1));
                return Unit.INSTANCE;
            default:
                ThemeHolder.show(this.$topBar, this.$callControls, composer, D0.d_2.b0(1));
                return Unit.INSTANCE;
        }
    }
}
