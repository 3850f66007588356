/*
 * A FlowCollector that can serve several flows. Each instance is bound to one ChatViewModel and a
 * branch number, and emit never suspends: it returns Unit right after handing the list on.
 */
package app.chat.viewmodel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards each emitted list to one of three {@link ChatViewModel} states,
 * chosen by {@code $branchId}.
 */
public final class ListBranchCollector implements FlowCollector {
    public final int $branchId;
    public final ChatViewModel this$0;

    public ListBranchCollector(ChatViewModel chatViewModel, int i) {
        this.$branchId = i;
        this.this$0 = chatViewModel;
    }

    @Override
    @Nullable
    public final Object emit(@NotNull Object obj, @NotNull Continuation continuation) {
        // An emitted value that is not a List makes this cast throw ClassCastException.
        List list = (List) obj;
        int i = this.$branchId;
        ChatViewModel chatViewModel = this.this$0;
        // Branch 0 passes the list to contacts.g and branch 1 to walletState.g. Any other number,
        // such as 2 or -1, falls to notifications.g.
        switch (i) {
            case 0:
                chatViewModel.contacts.g(list);
                break;
            case 1:
                chatViewModel.walletState.g(list);
                break;
            default:
                chatViewModel.notifications.g(list);
                break;
        }
        return Unit.INSTANCE;
    }
}
