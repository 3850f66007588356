package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs a bill form composable. Kind 0 shows the standard form; any other kind shows the school
 * form.
 */
public final class ScreenRefreshAction implements Function2 {

    public ScreenRefreshAction(ChatViewModel viewModel, BillCategory category, Function0 onDispose, int changedFlags, int kind) {
        this.kind = kind;
        this.source = viewModel;
        this.params = category;
        this.callback = onDispose;
        this.flags = changedFlags;
    }

    public final int kind;
    public final ChatViewModel source;
    public final BillCategory params;
    public final Function0 callback;
    public final int flags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0: {
                // OR-ing 1 into the stored flags forces the low bit on before passing them along.
                // For example, flags 6 becomes 7, and 7 stays 7.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BillCategories.showStandardForm(this.source, this.params, this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BillCategories.showSchoolForm(this.source, this.params, this.callback, composer, changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
