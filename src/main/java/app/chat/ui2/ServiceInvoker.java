/*
 * Draws one of three icon-and-text controls from the same captured arguments, choosing by an int
 * fixed at construction. invoke takes a Composer and an int and returns Unit.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.livestream.ui.LiveStreamScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ServiceInvoker implements Function2 {
    public final int startSeconds;
    public final c1.f_2 session;
    public final String text;
    public final Function0 onAction;
    public final int flags;

    /**
     * The last argument selects the control, and the one before it becomes flags.
     */
    public ServiceInvoker(c1.f_2 imageVector, String str, Function0 function0, int i, int i2) {
        this.startSeconds = i2;
        this.session = imageVector;
        this.text = str;
        this.onAction = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // 0 draws IconLabelButton, 1 draws CallStatusLabel, and any other value draws
        // LiveStreamScreens.ControlButton. All three get the same arguments, with flags having its
        // lowest bit set.
        switch (this.startSeconds) {
            case 0: {
                ((Number) p2).intValue();
                CallScreens.IconLabelButton(this.session, this.text, this.onAction, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) p2).intValue();
                CallScreens.CallStatusLabel(this.session, this.text, this.onAction, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ((Number) p2).intValue();
                LiveStreamScreens.ControlButton(this.session, this.text, this.onAction, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
