/*
 * Click handler for a channel entry, chosen by kind. Kind 0 opens the channel: it stores the
 * channel in callState2, joins it by id and launches a ChannelObserver in the view model scope.
 * Any other kind toggles the subscription for the channel's id.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChannelObserver;
import app.chat.viewmodel.ChatViewModel;
import base.Unit;
import com.drarito.chat.data.model.Channel;
import concurrency.CoroutineLauncher;
import functions.Function0;

public final class SelectChannelAction implements Function0 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final Channel channel;

    public SelectChannelAction(ChatViewModel chatViewModel, Channel channel, int i10) {
        this.kind = i10;
        this.viewModel = chatViewModel;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChatViewModel chatViewModel = this.viewModel;
                Channel channel = this.channel;
                // The channel is stored before joinChannel runs, so the state already holds it
                // when the join and the observer start.
                chatViewModel.callState2.setValue(channel);
                chatViewModel.joinChannel(channel.getId());
                CoroutineLauncher.launch(androidx.lifecycle.T_2.i(chatViewModel), null, new ChannelObserver(chatViewModel, channel, null), 3);
                return Unit.INSTANCE;
            default:
                // Only the id is used here; the view model works out whether to subscribe or
                // unsubscribe.
                String id = this.channel.getId();
                this.viewModel.toggleChannelSubscription(id);
                return Unit.INSTANCE;
        }
    }
}
