/*
 * Replays an ItemListSection call with the view model, list, label and callbacks captured at
 * construction. Each call with a Composer draws the section again with the same inputs.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.chat.viewmodel.ChatViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConversationLauncher implements Function2 {
    public final ChatViewModel viewModel;
    public final List items;
    public final String label;
    public final Function2 action;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function1 onConfirm;
    public final int flags;

    public ConversationLauncher(ChatViewModel viewModel, List items, String label, Function2 action, Function1 onSelect, Function1 onDismiss, Function1 onConfirm, int i) {
        this.viewModel = viewModel;
        this.items = items;
        this.label = label;
        this.action = action;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is never read here, so unlike the sibling invokers no Number cast is
        // made. flags gets its lowest bit set before updateChangedFlags.
        WidgetHelpers16.ItemListSection(this.viewModel, this.items, this.label, this.action, this.onSelect, this.onDismiss, this.onConfirm, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
