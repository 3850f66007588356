/*
 * Renders one of two composables from a (Composer, Integer) call: variant 0 shows the group list
 * and variant 1 the sellers screen. Both get the same view model and two callbacks. The
 * constructor picked by argument order fixes the variant, and invoke forwards the Composer with a
 * changed mask from updateChangedFlags.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat.viewmodel.ChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2 {
    public final int variant;
    public final Function0 $onDone;
    public final Function1 $onSelect;
    public final ChatViewModel $viewModel;

    /**
     * Taking the Function0 before the Function1 selects variant 1, the sellers screen.
     */
    public DispatchAction(ChatViewModel chatViewModel, Function0 function0, Function1 function1, int i) {
        this.variant = 1;
        this.$viewModel = chatViewModel;
        this.$onDone = function0;
        this.$onSelect = function1;
    }

    /**
     * Taking the Function1 before the Function0 selects variant 0, the group list.
     */
    public DispatchAction(ChatViewModel chatViewModel, Function1 function1, Function0 function0, int i) {
        this.variant = 0;
        this.$viewModel = chatViewModel;
        this.$onSelect = function1;
        this.$onDone = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatViewModel chatViewModel = this.$viewModel;
                Function1 function1 = this.$onSelect;
                GroupListContentKt.showGroupList(chatViewModel, function1, this.$onDone, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatViewModel chatViewModel2 = this.$viewModel;
                // The callbacks go in the opposite order from the group-list call, with $onDone
                // before $onSelect.
                StorefrontScreensKt.SellersScreen(chatViewModel2, this.$onDone, this.$onSelect, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
