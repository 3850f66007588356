package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;

import com.drarito.chat.data.model.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Both kinds call updateUser on the same user with a ConversationActionHandler wrapping the
 * callback. They differ only in the value first written to state (null or false) and in the
 * handler mode (1 or 2).
 */
public final class UserActionCallback implements Function0 {

    public UserActionCallback(ChatViewModel client, User target, D0.f0_2 state, Function2 callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.user = target;
        this.state = state;
        this.callback = callback;
    }

    public final int kind;
    public final ChatViewModel client;
    public final User user;
    public final D0.f0_2 state;
    public final Function2 callback;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ChatViewModel client = this.client;
        Function2 callback = this.callback;
        User user = this.user;
        D0.f0_2 state = this.state;
        switch (this.kind) {
            case 0: {
                // Reading ChatListKt.avatarGradients into an unused local forces that class to
                // initialize.
                List stringObjectHashMap = ChatListKt.avatarGradients;
                // The state is written before updateUser is called, so it has already changed when
                // the update starts.
                state.setValue(null);
                client.updateUser(user, new ConversationActionHandler(callback, user, 1));
                return unit;
            }
            default: {
                List stringObjectHashMap1 = ChatListKt.avatarGradients;
                state.setValue(Boolean.FALSE);
                client.updateUser(user, new ConversationActionHandler(callback, user, 2));
                return unit;
            }
        }
    }
}
