/*
 * Calls AccountActionSheet again with the label, hint, two callbacks and flags captured at
 * construction. This lets Compose call the sheet again without the original caller.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final String label;
    public final Function0 onConfirm;
    public final String hint;
    public final Function0 onCancel;
    public final int changedFlags;
    public final int mask;

    public ScreenContentLambda(String label, Function0 onConfirm, String hint, Function0 onCancel, int changedFlags, int mask) {
        this.label = label;
        this.onConfirm = onConfirm;
        this.hint = hint;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
        this.mask = mask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set on the stored flags before updateChangedFlags, and mask is passed
        // through unchanged as the last argument.
        ChatActions3Kt.AccountActionSheet(this.label, this.onConfirm, this.hint, this.onCancel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.mask);
        return Unit.INSTANCE;
    }
}
