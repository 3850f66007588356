/*
 * invokeSuspend records the resumed value in result, sets the sign bit of label and calls
 * sendMessage on the owning ChatRepository with two nulls and this object.
 */
package app.chat.firebase;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ChatRepository.sendMessage. L$0 to L$3 keep its locals across a suspension.
 */
public final class SendMessageContinuation extends ContinuationImpl {
    public int label;
    public ChatRepository L$0;
    public String L$1;
    public String L$2;
    public List L$3;
    public Object result;
    public final ChatRepository this$0;

    public SendMessageContinuation(ChatRepository chatApiClient, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 2 becomes -2147483646, and repeating the OR leaves it unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendMessage(null, null, this);
    }
}
