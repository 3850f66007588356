/*
 * Renders one of two section composables from a stored label and style, chosen by kind, with a
 * fixed flag value for each branch. The composer is passed through. The second argument is only
 * cast to Integer, so any other type throws ClassCastException.
 */
package app.chat.ui2;

import app.chat.local.CallScreenUi;

public final class ActionRowContent implements h7.Function2 {
    public final int kind;
    public final String label;
    public final L0.d_2 style;

    public ActionRowContent(String label, L0.d_2 style, int changed, int kind) {
        this.kind = kind;
        this.label = label;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags;
        int kind = this.kind;
        D0.Composer composer2 = (D0.Composer) composer;
        ((Integer) changed).getClass();
        // Kind 0 targets CallScreenUi.SectionHeader; every other value falls through to
        // AdminScreens.InfoSection.
        switch (kind) {
            case 0:
                updatedFlags = D0.d_2.b0(49);
                CallScreenUi.SectionHeader(this.label, this.style, composer2, updatedFlags);
                return U6.Unit.INSTANCE;
            default:
                updatedFlags = D0.d_2.b0(55);
                AdminScreens.InfoSection(this.label, this.style, composer2, updatedFlags);
                return U6.Unit.INSTANCE;
        }
    }
}
