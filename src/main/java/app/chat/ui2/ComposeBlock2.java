/*
 * Renders one of two screens with the composer passed as the first argument. kind 0 shows
 * StorefrontScreensKt.MerchantsListScreen, and every other kind shows
 * ConsultationScreensKtKt.ConsultationsScreen. Both screens get the same viewModel, action and
 * block.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.chat.viewmodel.ChatViewModel;

public final class ComposeBlock2 implements Function2 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final Function0 action;
    public final Function2 block;

    /**
     * kind is taken from the last argument, i2.
     */
    public ComposeBlock2(ChatViewModel chatViewModel, Function0 function0, Function2 function2, int i, int i2) {
        this.kind = i2;
        this.viewModel = chatViewModel;
        this.action = function0;
        this.block = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                // The flags come from updateChangedFlags(1), not from invoke's second argument.
                StorefrontScreensKt.MerchantsListScreen(this.viewModel, this.action, this.block, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ConsultationScreensKtKt.ConsultationsScreen(this.viewModel, this.action, this.block, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
