/*
 * Passes a view model and a text string, with the Composer, to V6.F_2.g when invoked as a
 * (Composer, Integer) function. Both branches make the identical call.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.viewmodel.ChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopedAction implements Function2 {
    public final int variant;
    public final ChatViewModel $viewModel;
    public final String $text;

    /**
     * The second int becomes the variant; the first is not stored.
     */
    public ScopedAction(int i, int i2, String str, ChatViewModel chatViewModel) {
        this.variant = i2;
        this.$viewModel = chatViewModel;
        this.$text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // updateChangedFlags(1) supplies the changed mask for this call.
                V6.F_2.g(this.$viewModel, this.$text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                V6.F_2.g(this.$viewModel, this.$text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
