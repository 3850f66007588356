/*
 * Holds the arguments for one of three composable calls and, on invoke, forwards them with the
 * Composer cast from the first argument, choosing the target by mode. The fields are Object and
 * are cast in invoke, so their types must fit the mode. Mode 0 expects two Strings and a P0.q_2.
 * Mode 1 expects a ChatViewModel, a Reel and an h7.q_2. Any other mode expects a Reel, a
 * ChatViewModel and a Function0.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.chat.viewmodel.ChatViewModel;
import com.drarito.chat.data.model.Reel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReelActionInvoker implements Function2 {
    public final Object first;

    public final Object second;

    public final Function0 onAction;

    public final Object third;

    public final int flags;

    public final int mode;

    public ReelActionInvoker(Object first, Object second, Function0 onAction, U6.c_2 third, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.onAction = onAction;
        this.third = third;
        this.flags = flags;
    }
    /**
     * This constructor fixes mode at 0; the other takes mode from the caller, who must supply
     * matching argument types.
     */
    public ReelActionInvoker(String name, String fullName, P0.q_2 modifier, Function0 onGoToLogin, int flags) {
        this.mode = 0;
        this.first = name;
        this.second = fullName;
        this.third = modifier;
        this.onAction = onGoToLogin;
        this.flags = flags;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                // Every branch ORs 1 into flags before calling D0.d_2.b0, so the low bit is set
                // whatever flags holds.
                int changed = D0.d_2.b0(this.flags | 1);
                android.support.v4.media.session.b_2.m((String) this.first, (String) this.second, (P0.q_2) this.third, this.onAction, (Composer) p1, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = D0.d_2.b0(this.flags | 1);
                ReelScreensKt.ReelEditor((ChatViewModel) this.first, (Reel) this.second, this.onAction, (h7.q_2) this.third, (Composer) p1, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = D0.d_2.b0(this.flags | 1);
                // Here first and second swap roles relative to mode 1: the Reel is first and the
                // view model second.
                ReelScreensKt.showReelMenu((Reel) this.first, (ChatViewModel) this.second, this.onAction, (Function0) this.third, (Composer) p1, changed);
                return Unit.INSTANCE;
            }
        }

    }
}
