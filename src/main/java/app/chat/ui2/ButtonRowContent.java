/*
 * Renders a row from a stored label and a second string, choosing the target by kind with a fixed
 * flag value per branch. The second invoke argument is only cast to Integer and is otherwise
 * ignored.
 */
package app.chat.ui2;

import android.support.v4.media.session.b_2;
import app.tasks.BackHandler;

public final class ButtonRowContent implements h7.Function2 {
    public final int kind;
    public final String label;
    public final String route;

    public ButtonRowContent(String label, int changed, int kind, String route) {
        this.kind = kind;
        this.label = label;
        this.route = route;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags;
        int kind = this.kind;
        D0.Composer composer2 = (D0.Composer) composer;
        ((Integer) changed).getClass();
        // Kind 0 passes both strings to b_2.w with 1; any other kind renders
        // BackHandler.LabelValueRow with 55.
        switch (kind) {
            case 0:
                updatedFlags = D0.d_2.b0(1);
                b_2.w(this.label, this.route, composer2, updatedFlags);
                return U6.Unit.INSTANCE;
            default:
                updatedFlags = D0.d_2.b0(55);
                BackHandler.LabelValueRow(this.label, this.route, composer2, updatedFlags);
                return U6.Unit.INSTANCE;
        }
    }
}
