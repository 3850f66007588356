package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import com.drarito.chat.data.model.Conversation;
import com.drarito.chat.data.model.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Invokes the callback with the conversation's id, or passes the user to the view model when the id is empty. */
public final class ConversationUserAction implements Function0<Unit> {

    /**
     * Kind 0 and all other values differ only in the number given to UserSelectAction, 0 or 2.
     */
    public final int kind;

    public final Conversation conversation;

    public final Function2 onResult;

    public final User user;

    public final ChatViewModel chatClient;

    public ConversationUserAction(Conversation conversation, Function2 onResult, User user, ChatViewModel chatClient, int kind) {
        this.kind = kind;
        this.conversation = conversation;
        this.onResult = onResult;
        this.user = user;
        this.chatClient = chatClient;
    }
    @Override
    public Unit invoke() {

        switch (kind) {
            case 0 -> {
                Conversation conversation = this.conversation;
                String id = "";
                // A null conversation and a null id both become the empty string, so the length
                // check never sees null.
                if (conversation != null && (id = conversation.getId() ) != null) {
                } else {
                    id = "";
                }
                String id2 = id;
                Function2 lambda = this.onResult;
                User user = this.user;
                // With a non-empty id the callback runs at once and the view model is not called.
                // With an empty id startChat opens the chat with the user and hands its id to a UserSelectAction
                // holding the callback and user.
                if (id2.length() > 0) {
                    lambda.invoke(user, id2);
                    return Unit.INSTANCE;
                }
                UserSelectAction userSelectAction = new UserSelectAction(lambda, user, 0);
                this.chatClient.startChat(this.user, (chatId, name) -> { userSelectAction.invoke(chatId); return Unit.INSTANCE; });
                return Unit.INSTANCE;

            }

            default -> {
                Conversation conversation = this.conversation;
                String id = "";
                if (conversation != null && (id = conversation.getId() ) != null) {
                } else {
                    id = "";
                }
                String id3 = id;
                Function2 lambda = this.onResult;
                User user = this.user;
                if (id3.length() > 0) {
                    lambda.invoke(user, id3);
                    return Unit.INSTANCE;
                } else {
                    UserSelectAction update = new UserSelectAction(lambda,user,2);
                    this.chatClient.startChat(user, (chatId, name) -> { update.invoke(chatId); return Unit.INSTANCE; });
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
