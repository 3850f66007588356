/*
 * Puts one of two composable calls behind a single two-argument function, chosen by the mode each
 * constructor fixes. Mode 0 carries the arguments for AdminScreens3.ConfirmDialog, and mode 1
 * carries those for ReelScreensKt's ReelCard. Both modes share the loosely typed payload,
 * secondary, callback, option and action fields, so what those fields hold depends on mode. invoke
 * casts them back to the types that the matching constructor stored, so any change to a
 * constructor's field layout must be matched in the invoke branch for that mode.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import com.drarito.chat.data.model.Reel;
import com.drarito.chat.data.model.User;

public final class ReelMenuContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Object payload;
    public final String label;
    public final boolean flag;
    public final boolean enabled;
    public final String name;
    public final kotlin.jvm.functions.Function0 onClick;
    public final U6.c_2 callback;
    public final Object secondary;
    public final Object option;
    public final Object action;

    /**
     * Mode 0 stores Strings in payload and secondary, an h7.k in callback and option, and an
     * kotlin.jvm.functions.Function0 in action. The changed argument is not kept.
     */
    public ReelMenuContent(boolean flag, String label, String name, String payload, h7.k callback, String secondary, h7.k option, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 action, int changed) {
        this.mode = 0;
        this.flag = flag;
        this.label = label;
        this.name = name;
        this.payload = payload;
        this.callback = callback;
        this.secondary = secondary;
        this.option = option;
        this.enabled = enabled;
        this.onClick = onClick;
        this.action = action;
    }

    /**
     * Mode 1 reuses the shared fields: payload holds the Reel, secondary the ChatViewModel,
     * callback the Function2, option the User and action the P0.q_2 modifier. The changed argument
     * is not kept.
     */
    public ReelMenuContent(Reel reel, ChatViewModel chatViewModel, String label, boolean flag, boolean enabled, String name, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function2 callback, User user, P0.q_2 modifier, int changed) {
        this.mode = 1;
        this.payload = reel;
        this.secondary = chatViewModel;
        this.label = label;
        this.flag = flag;
        this.enabled = enabled;
        this.name = name;
        this.onClick = onClick;
        this.callback = callback;
        this.option = user;
        this.action = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Any mode other than 0 takes the ReelCard branch; the two constructors set only 0 or 1,
        // so that branch means mode 1.
        switch (this.mode) {
            case 0: {
                D0.m_2 composer = (D0.m_2) composerArg;
                ((Integer) changed).intValue();
                // These casts throw ClassCastException if the fields hold anything other than what
                // the mode-0 constructor put there.
                AdminScreens3.ConfirmDialog(this.flag, this.label, this.name, (String) this.payload, (h7.k) this.callback, (String) this.secondary, (h7.k) this.option, this.enabled, this.onClick, (kotlin.jvm.functions.Function0) this.action, composer, D0.d_2.b0(806903815));
                return Unit.INSTANCE;
            }
            default: {
                D0.m_2 composer = (D0.m_2) composerArg;
                ((Integer) changed).intValue();
                // The ReelCard call receives D0.d_2.b0(1) rather than the incoming changed value.
                ReelScreensKt.access$ReelCard((Reel) this.payload, (ChatViewModel) this.secondary, this.label, this.flag, this.enabled, this.name, this.onClick, (kotlin.jvm.functions.Function2) this.callback, (User) this.option, (P0.q_2) this.action, composer, D0.d_2.b0(1));
                return Unit.INSTANCE;
            }
        }
    }
}
