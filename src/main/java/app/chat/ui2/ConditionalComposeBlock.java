/*
 * Shows one of two dialogs using a captured enabled flag, action and block. kind 0 calls
 * AppHelpersKt.ShowActionDialog, and any other kind calls ChatComposables.showRandomGroupDialog.
 * Each call gets the composer from the first argument and a value from D0.d_2.b0.
 */
package app.chat.ui2;

import D0.Composer;
import U6.Unit;
import app.helpers.AppHelpersKt;
import h7.Function0;
import h7.Function2;

public final class ConditionalComposeBlock implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 action;
    public final h7.p_2 block;

    /**
     * Passing the Function0 before the block sets kind 0.
     */
    public ConditionalComposeBlock(boolean z, Function0 function0, h7.p_2 composeBlock, int i) {
        this.kind = 0;
        this.enabled = z;
        this.action = function0;
        this.block = composeBlock;
    }

    /**
     * Passing the block before the Function0 sets kind 1, so the order of the arguments alone
     * picks the dialog.
     */
    public ConditionalComposeBlock(boolean z, h7.p_2 composeBlock, Function0 function0, int i) {
        this.kind = 1;
        this.enabled = z;
        this.block = composeBlock;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                AppHelpersKt.ShowActionDialog(D0.d_2.b0(49), composer, this.action, this.block, this.enabled);
                return Unit.INSTANCE;
            default:
                ChatComposables.showRandomGroupDialog(D0.d_2.b0(385), composer, this.action, this.block, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
