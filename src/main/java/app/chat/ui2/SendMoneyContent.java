/*
 * Captures fifteen values plus a changed-flags int. It replays them, in constructor order, as the
 * arguments of ChatListKt.ConversationListContent whenever it is invoked with a D0.Composer as the
 * first argument. The call it makes is to ConversationListContent; the second argument is ignored
 * and Unit is returned.
 */
package app.chat.ui2;

public final class SendMoneyContent implements h7.Function2 {
    public final app.chat.viewmodel.ChatViewModel $viewModel;
    public final java.util.List $items;
    public final java.util.List $members;
    public final java.lang.String $groupName;
    public final h7.Function2 $onSelect;
    public final h7.Function0 $onDismiss;
    public final h7.Function0 $onAction;
    public final boolean $isEnabled;
    public final h7.Function0 $onEdit;
    public final h7.Function0 $onRetry;
    public final h7.Function1 $onRemove;
    /**
     * Typed as a no-argument function, not as a state holder. It is forwarded unchanged in the
     * twelfth argument position.
     */
    public final h7.Function0 $state;
    public final h7.Function1 $onItemClick;
    public final h7.Function1 $onItemLongClick;
    public final h7.Function1 $onMemberClick;
    /**
     * Stored as given. invoke ORs in 1 before calling D0.d_2.b0, so a stored 0 becomes 1 and any
     * odd value is unchanged.
     */
    public final int $$changed;

    public SendMoneyContent(app.chat.viewmodel.ChatViewModel viewModel, java.util.List items, java.util.List members, java.lang.String groupName, h7.Function2 onSelect, h7.Function0 onDismiss, h7.Function0 onAction, boolean isEnabled, h7.Function0 onEdit, h7.Function0 onRetry, h7.Function1 onRemove, h7.Function0 state, h7.Function1 onItemClick, h7.Function1 onItemLongClick, h7.Function1 onMemberClick, int changed) {
        this.$viewModel = viewModel;
        this.$items = items;
        this.$members = members;
        this.$groupName = groupName;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$onAction = onAction;
        this.$isEnabled = isEnabled;
        this.$onEdit = onEdit;
        this.$onRetry = onRetry;
        this.$onRemove = onRemove;
        this.$state = state;
        this.$onItemClick = onItemClick;
        this.$onItemLongClick = onItemLongClick;
        this.$onMemberClick = onMemberClick;
        this.$$changed = changed;
    }

    @Override // h7.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        D0.Composer composer = (D0.Composer) obj;
        int changedFlags = D0.d_2.b0(this.$$changed | 1);
        app.chat.viewmodel.ChatViewModel viewModel = this.$viewModel;
        java.lang.String groupName = this.$groupName;
        h7.Function1 onItemLongClick = this.$onItemLongClick;
        h7.Function1 onMemberClick = this.$onMemberClick;
        // The argument order must match the constructor's parameter order exactly. Several
        // neighbouring parameters share the types h7.Function0 or h7.Function1, so a swapped pair
        // would still compile but would wire the wrong callback.
        app.chat.ui2.ChatListKt.ConversationListContent(viewModel, this.$items, this.$members, groupName, this.$onSelect, this.$onDismiss, this.$onAction, this.$isEnabled, this.$onEdit, this.$onRetry, this.$onRemove, this.$state, this.$onItemClick, onItemLongClick, onMemberClick, composer, changedFlags);
        return U6.Unit.INSTANCE;
    }
}
