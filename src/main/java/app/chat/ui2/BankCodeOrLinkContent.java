/*
 * Draws one of two small pieces of UI from a single shared state, chosen by kind. Kind 0 shows a
 * text line built around the state's value, and any other kind shows a copy-link icon whose tint
 * depends on it. The same state is read as a String in one branch and as a Boolean in the other,
 * so it must hold the type that matches the kind it was created with.
 */
package app.chat.ui2;

import app.chat.ChatTheme;
import app.invite.InviteLinkSheet;
import java.util.List;

public final class BankCodeOrLinkContent implements h7.Function2 {
    public final int kind;
    public final D0.MutableState value;

    public BankCodeOrLinkContent(int kind, D0.MutableState value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        U6.Unit unit = U6.Unit.INSTANCE;
        D0.c1_2 stateRead = this.value;
        switch (this.kind) {
            case 0:
                D0.Composer composer2 = (D0.Composer) composer;
                // When the low two bits of changed are 2 and the composer reports it is skipping,
                // the body jumps to the group end instead of drawing.
                if ((((Number) changed).intValue() & 3) == 2 && ((D0.ComposerImpl) composer2).getSkipping()) {
                    ((D0.ComposerImpl) composer2).skipToGroupEnd();
                    return unit;
                }
                U6.o_2 walletStore = WalletUtils.walletStore;
                String label = L6.f_2.m("Bank code (FLW) for \"", (String) stateRead.getValue(), "\"");
                List wallpaperDefault = ChatTheme.wallpaperDefault;
                z0.i4_2.b(label, null, 0L, c5.C_2.O(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131062);
                return unit;
            default:
                D0.Composer composer3 = (D0.Composer) composer;
                if ((((Number) changed).intValue() & 3) == 2 && ((D0.ComposerImpl) composer3).getSkipping()) {
                    ((D0.ComposerImpl) composer3).skipToGroupEnd();
                    return unit;
                }
                c1.f_2 imageVector = o7.B_2.z();
                int zeroValue = InviteLinkSheet.zeroValue;
                // True picks InviteLinkSheet.colorPrimary and false picks colorSecondary; a null
                // value would fail on unboxing.
                long colorPrimary = ((Boolean) stateRead.getValue()).booleanValue() ? InviteLinkSheet.colorPrimary : InviteLinkSheet.colorSecondary;
                z0.e1_2.b(imageVector, "Copy Link", null, colorPrimary, composer3, 48, 4);
                return unit;
        }
    }
}
