/*
 * Renders one of two rows, chosen by kind: kind 0 draws a call row and kind 1 draws an action
 * item. Each constructor fixes kind and stores the shared title, subtitle and time. It also stores
 * a payload whose type depends on kind, so that the cast in invoke matches what was stored.
 */
package app.chat.ui2;

import app.chat.local.AppHelpers;
import base.Unit;
import calls.CallScreenKt;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.Updater;

public final class ActionContent implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final long timeMillis;
    public final Object payload;
    public final int flags;

    /**
     * Builds the kind 1 form: the payload is a click callback, and flags becomes the change mask
     * for ActionItem.
     */
    public ActionContent(String str, String str2, long j10, Function0 function0, int i10) {
        this.kind = 1;
        this.title = str;
        this.subtitle = str2;
        this.timeMillis = j10;
        this.payload = function0;
        this.flags = i10;
    }

    /**
     * Builds the kind 0 form: the payload is a String, and only the last int is kept as flags.
     */
    public ActionContent(String str, String str2, long j10, String str3, int i10, int i11) {
        this.kind = 0;
        this.title = str;
        this.subtitle = str2;
        this.timeMillis = j10;
        this.payload = str3;
        this.flags = i11;
    }

    @Override
    public final Object invoke(Object composer, Object i10) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) i10).getClass();
                // Kind 0 passes a fixed mask of 391 to updateChangedFlags instead of deriving it
                // from flags, and hands flags to CallRow as a separate final argument.
                int b02 = Updater.updateChangedFlags(391);
                CallScreenKt.CallRow(this.title, this.subtitle, this.timeMillis, (String) this.payload, composer2, b02, this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) i10).getClass();
                // Kind 1 forces the lowest bit on before updating, so flags 4 becomes 5 and flags
                // 5 stays 5.
                int b03 = Updater.updateChangedFlags(this.flags | 1);
                AppHelpers.ActionItem(this.title, this.subtitle, this.timeMillis, (Function0) this.payload, composer3, b03);
                return Unit.INSTANCE;
        }
    }
}
