/*
 * invokeSuspend saves the resumed value, ORs Integer.MIN_VALUE into stateFlags and re-enters
 * sendEncryptedMessage with seven nulls, 0L and this object. Besides L$5 and L$6, L$0 keeps a
 * ChatRepository, L$1, L$3 and L$4 keep strings, and L$2 keeps an untyped Object.
 */
package app.chat.firebase;

import java.util.HashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ChatRepository.sendEncryptedMessage. L$5 holds a HashMap, and L$6 a second
 * ChatRepository reference, across suspension.
 */
public final class SendEncryptedMessageContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public String L$1;
    public Object L$2;
    public String L$3;
    public String L$4;
    public HashMap L$5;
    public ChatRepository L$6;
    public int stateFlags;
    public Object result;
    public final ChatRepository this$0;

    public SendEncryptedMessageContinuation(ChatRepository chatApiClient, ContinuationImpl continuation) {
            super(continuation);
            this.this$0 = chatApiClient;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // stateFlags 5 becomes -2147483643.
            this.stateFlags |= Integer.MIN_VALUE;
            return this.this$0.sendEncryptedMessage(null, null, null, null, null, null, null, 0L, this);
        }
    }
