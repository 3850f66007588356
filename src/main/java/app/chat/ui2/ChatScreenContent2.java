/*
 * Captures every argument of ChatListKt.ConversationGroupList so that the call can be replayed
 * later as a two-argument function that takes a Composer. The constructor stores the view model,
 * the conversation and blocked-uid lists, the filter string, the five callbacks and the $$changed
 * int. invoke then repeats the call with exactly those values.
 */
package app.chat.ui2;

import D0.Composer;
import U6.Unit;
import app.chat.viewmodel.ChatViewModel;
import h7.Function1;
import h7.Function2;

import java.util.List;

public final class ChatScreenContent2 implements Function2 {
    public final Function1 $onConversationClick;
    public final Function1 $onGroupDetails;
    public final Function2 $onJoinViaLink;
    public final int $$changed;
    public final List $blockedUids;
    public final List $conversations;
    public final String $filter;
    public final Function1 $onShareTap;
    public final Function1 $onSwipeAction;
    public final ChatViewModel $viewModel;

    public ChatScreenContent2(ChatViewModel chatViewModel, List list, List list2, String str, Function2 function2, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i10) {
        this.$viewModel = chatViewModel;
        this.$conversations = list;
        this.$blockedUids = list2;
        this.$filter = str;
        this.$onJoinViaLink = function2;
        this.$onConversationClick = function1;
        this.$onGroupDetails = function12;
        this.$onShareTap = function13;
        this.$onSwipeAction = function14;
        this.$$changed = i10;
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException for anything other than a Composer. The Integer cast
        // on the next line also requires an Integer, even though its value is discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The last argument is the stored $$changed with its lowest bit forced on before it goes
        // through D0.d_2.b0. For example, 4 becomes 5 and 5 stays 5.
        ChatListKt.ConversationGroupList(this.$viewModel, this.$conversations, this.$blockedUids, this.$filter, this.$onJoinViaLink, this.$onConversationClick, this.$onGroupDetails, this.$onShareTap, this.$onSwipeAction, composer, D0.d_2.b0(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
