/*
 * Picks one of three screen functions by variant and calls it with the captured role text, the
 * back action and the composer taken from the first argument. 0 goes to AdminScreens2.RoleScreen,
 * 1 to WalletUtils.WalletScreen, and any other value to DesktopLinkScreen.Content.
 */
package app.chat.ui2;

import app.invite2.DesktopLinkScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchWrapper implements Function2 {
    public final int variant;
    public final String $role;
    public final Function0 $onBack;

    /**
     * The changed argument is accepted but not stored. Each branch instead passes flags from
     * D0.d_2.b0 with a fixed input: 49 for the first two screens and 1 for the last.
     */
    public ComposableSwitchWrapper(String role, Function0 onBack, int changed, int variant) {
        this.variant = variant;
        this.$role = role;
        this.$onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D0.m_2 composer = (D0.m_2) obj;
        switch (this.variant) {
            case 0: {
                int changedFlags = D0.d_2.b0(49);
                AdminScreens2.RoleScreen(this.$role, this.$onBack, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = D0.d_2.b0(49);
                WalletUtils.WalletScreen(this.$role, this.$onBack, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = D0.d_2.b0(1);
                DesktopLinkScreen.Content(this.$role, this.$onBack, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
