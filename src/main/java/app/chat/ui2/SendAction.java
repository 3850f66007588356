/*
 * Starts one of two account operations through ChatActions3 with the captured API client, chat id,
 * user id and three states. Selector 0 runs launchAccountChange and any other value runs
 * launchAccountAction. Both paths pass the same arguments in the same order, so only the called
 * method differs.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import api.ApiClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendAction implements Function0 {
    public final String $chatId;
    public final MutableState $textState;
    public final MutableState attachmentState;
    public final ApiClient chatState;
    public final MutableState sendingState;
    // selects which action this instance runs
    public final int v;
    public final String userId;

    /**
     * The order is client, chat id, user id, text state, sending state, attachment state and then
     * the selector. The two String arguments share a type, so swapping them still compiles but
     * hands each id to the other parameter.
     */
    public SendAction(ApiClient apiClient, String str, String str2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.v = i;
        this.chatState = apiClient;
        this.$chatId = str;
        this.userId = str2;
        this.$textState = mutableState;
        this.sendingState = mutableState2;
        this.attachmentState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.v) {
            case 0:
                ApiClient chatState = this.chatState;
                String userId = this.userId;
                MutableState sendingState = this.sendingState;
                MutableState attachmentState = this.attachmentState;
                ChatActions3.launchAccountChange(chatState, this.$chatId, userId, this.$textState, sendingState, attachmentState);
                return Unit.INSTANCE;
            default:
                ApiClient chatState2 = this.chatState;
                String userId2 = this.userId;
                MutableState sendingState2 = this.sendingState;
                MutableState attachmentState2 = this.attachmentState;
                ChatActions3.launchAccountAction(chatState2, this.$chatId, userId2, this.$textState, sendingState2, attachmentState2);
                return Unit.INSTANCE;
        }
    }
}
