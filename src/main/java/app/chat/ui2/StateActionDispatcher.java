/*
 * Adapter that makes one of five composable calls with a captured flag, action and payload, and
 * the payload's type must match the kind. Kind 0 passes the payload as a Function1 to
 * AppHelpersKt.ShowConfirmDialog. Kind 1 passes it as an h7.s_2 to
 * ChatComposables.showRedPacketDialog, and kind 2 as a Message to showRedPacketMessage. Kind 3
 * passes it as an AuthViewModel to android.support.v4.media.session.b_2.r, and any other kind as a
 * Function0 to TipComposables.buyDialog.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import app.chat.viewmodel.AuthViewModel;
import app.helpers.AppHelpersKt;
import app.tipping.ui.TipComposables;
import com.drarito.chat.data.model.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Renders one of several composables with the captured flag, action and payload depending on [kind].
 */
public final class StateActionDispatcher implements Function2 {

    public final Object payload;

    public final boolean flag;

    public final Function0 action;

    public final int kind;

    /**
     * The fifth argument becomes kind.
     */
    public StateActionDispatcher(Object payload, boolean flag, Function0 action, int kind, int noKind) {
        this.kind = noKind;
        this.payload = payload;
        this.flag = flag;
        this.action = action;
    }

    /**
     * The last argument becomes kind.
     */
    public StateActionDispatcher(boolean flag, Function0 action,U6.c_2 payload, int noKind, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
        this.payload = payload;
    }

    /**
     * Always sets kind to 1, so the h7.s_2 payload goes to showRedPacketDialog whatever int is
     * passed.
     */
    public StateActionDispatcher(boolean flag, h7.s_2 payload, Function0 action, int kind) {
        this.kind = 1;
        this.flag = flag;
        this.payload = payload;
        this.action = action;
    }
    @Override
    public Object invoke(Object o, Object o2) {
        Composer $composer = (Composer) o;
        // A payload of the wrong type for the chosen kind throws ClassCastException when its
        // branch casts it, as does a first argument that is not a Composer.
        int $changed = (Integer) o2;

        switch (kind) {
            case 0 -> {

                Function0 action = this.action;
                Function1 beneficiary = (Function1) payload;
                AppHelpersKt.ShowConfirmDialog(flag, action, beneficiary, $composer, D0.d_2.b0(49));
                return Unit.INSTANCE;
            }

            case 1 -> {

                h7.s_2 callback = (h7.s_2) payload;
                Function0 lambda = this.action;
                ChatComposables.showRedPacketDialog(flag, callback, lambda, $composer, D0.d_2.b0(385));
                return Unit.INSTANCE;
            }

            case 2 -> {
                ChatComposables.showRedPacketMessage((Message) payload, flag, action, $composer, D0.d_2.b0(1));
                return Unit.INSTANCE;
            }

            case 3 -> {
                android.support.v4.media.session.b_2.r((AuthViewModel) payload, flag, action, $composer, D0.d_2.b0(1));

                return Unit.INSTANCE;
            }

            default -> {
                Function0 lambda = this.action;
                Function0 action = (Function0) payload;
                TipComposables.buyDialog(flag,lambda,action , $composer, D0.d_2.b0(1));
                return Unit.INSTANCE;

            }
        }
    }
}
